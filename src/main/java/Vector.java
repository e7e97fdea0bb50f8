/**
 * Four-component vector (w, x, y, z) used both as a point in 4D space and as a quaternion whose
 * real part is w. Almost every operation changes this object in place and returns nothing, so code
 * that must keep an operand copies it first with the copy constructor, as absDiff and div(Vector)
 * do. Tests such as is0, equ and isI compare within Geom's tolerance rather than exactly. It also
 * offers random or angle-given unit vectors, a row-vector-times-matrix product, the quaternion
 * product and a three-argument 4D cross product.
 */
public class Vector {
  protected double w;
  protected double x;
  protected double y;
  protected double z;

//=--------   let
  public void let(double w,double x,double y,double z) {
    this.w=w;
    this.x=x;
    this.y=y;
    this.z=z;
  }

  public void let(int w,int x,int y,int z) {
    this.w=w;
    this.x=x;
    this.y=y;
    this.z=z;
  }

  public void let(Vector v) {
    this.w=v.w;
    this.x=v.x;
    this.y=v.y;
    this.z=v.z;
  }

  /**
   * A vector whose length Geom treats as zero cannot be normalized, so it is replaced by a random
   * unit direction instead.
   */
  public void letU() {
    double len=abs();
    if( !Geom.is0(len) )
      div( len );
    else {
      // Math.random gives [0,1), so se and fi fall in [0, π) and la in [0, 2π).
      double se=Math.PI * Math.random();
      double fi=Math.PI * Math.random();
      double la=2.0 * Math.PI * Math.random();
      letU( se, fi, la );
    }
  }

  public void letU( double se) {
      double fi=Math.PI * Math.random();
      double la=2.0 * Math.PI * Math.random();
      letU( se, fi, la );
  }

  public void letU( double se, double fi ) {
      double la=2.0 * Math.PI * Math.random();
      letU( se, fi, la );
  }

  /**
   * Hyperspherical coordinates: the squares always sum to 1, whatever the angles; for example se =
   * π/2 and fi = 0 give (0,1,0,0).
   */
  public void letU(  double se, double fi, double la ) {
    this.w= Math.cos( se );
    this.x= Math.sin( se ) * Math.cos( fi );
    this.y= Math.sin( se ) * Math.sin( fi ) * Math.cos( la );
    this.z= Math.sin( se ) * Math.sin( fi ) * Math.sin( la );
  }

  public void let1() {
    this.w=1;
    this.x=0;
    this.y=0;
    this.z=0;
  }

  public void letI() {
    this.w=0;
    this.x=1;
    this.y=0;
    this.z=0;
  }

  public void letJ() {
    this.w=0;
    this.x=0;
    this.y=1;
    this.z=0;
  }

  public void letK() {
    this.w=0;
    this.x=0;
    this.y=0;
    this.z=1;
  }

  public void let0() {
    this.w=0;
    this.x=0;
    this.y=0;
    this.z=0;
  }


//=------ constructors
  public  Vector() {
      // All fields are still 0 here, so letU takes its zero-length branch and the new vector is a
      // random unit vector.
      letU();
  }

  public Vector( double se ) {
      letU( se );
  }

  public Vector( double se, double fi ) {
      letU( se, fi );
  }

  public Vector( double se, double fi, double la ) {
      letU( se, fi, la );
  }

  public Vector( double w,double x,double y,double z ) {
      let( w,x,y,z );
  }

  /**
   * Integer literals such as new Vector(0,1,0,0) resolve to this overload, not the double one; the
   * values are widened to double.
   */
  public Vector( int w,int x,int y,int z ) {
    let( w,x,y,z );
  }

  public Vector( Vector v ) {
      let( v );
  }

//=------ getters
  public double getW() {
    return w;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

//=------ functions for Vectors
  public boolean is0() {
    return Geom.is0( abs() );
  }

  public void add( Vector v ) {
    this.w+=v.w;
    this.x+=v.x;
    this.y+=v.y;
    this.z+=v.z;
  }

  public void add( double d, Vector v ) {
    this.w+=d * v.w;
    this.x+=d * v.x;
    this.y+=d * v.y;
    this.z+=d * v.z;
  }

  public double sqr() {
    return this.w * this.w + this.x * this.x
            + this.y * this.y + this.z * this.z;
  }

  public boolean isI() {
      return equ( this, new Vector( 0, 1, 0, 0 ) );
  }

  public static double angle( Vector v, Vector u ) {
      // Cosine of the angle is the scalar product over both lengths; a zero-length argument makes
      // the quotient NaN, and so the result.
      return Math.acos( sclProd( v, u ) / v.abs() / u.abs() );
  }

  public static boolean orthogonal( Vector v, Vector u ) {
      return Geom.is0( sclProd( v, u ) / v.abs() / u.abs() );
  }

  public static double sclProd( Vector u,Vector v ) {
    return u.w * v.w + u.x * v.x +
            u.y * v.y + u.z * v.z;
  }

  public boolean isU() {
      return Geom.is1( abs() );
  }

  public static boolean equ( Vector a, Vector b ) {
      return Geom.is0( absDiff( a, b ) );
  }

  public static double absDiff(Vector a, Vector b ) {
      // Works on a copy so that neither a nor b is changed.
      Vector c = new Vector( a );
      c.sub( b );
      return c.abs();
  }

  public void inv() {
      // Quaternion inverse: conjugate over squared length; for (0,2,0,0) this gives (0,-0.5,0,0),
      // whose product with the original is 1. Conjugation keeps the length, so taking sqr
      // afterwards is equivalent.
      this.cnj();
      double sq=this.sqr();
      this.div( sq );
  }

  public boolean isK() {
      return equ( this, new Vector( 0, 0, 0, 1 ) );
  }

  public double abs() {
    return Math.sqrt( sqr() );
  }

  public void mul( double d ) {
    this.w*=d;
    this.x*=d;
    this.y*=d;
    this.z*=d;
  }

  public void mul( int d ) {
    this.w*=d;
    this.x*=d;
    this.y*=d;
    this.z*=d;
  }

  public void div( double d ) {
    this.w/=d;
    this.x/=d;
    this.y/=d;
    this.z/=d;
  }

  public void div( int d ) {
    this.w/=d;
    this.x/=d;
    this.y/=d;
    this.z/=d;
  }

  public boolean is1() {
    return equ( this, new Vector(1,0,0,0) );
  }

  public boolean isJ() {
    return equ( this, new Vector(0,0,1,0) );
  }

  public double arg() {
    // Angle between this vector and the w axis, between 0 and π.
    return Math.acos( w/abs() );
  }

  public void sub( Vector v ) {
    this.w-=v.w;
    this.x-=v.x;
    this.y-=v.y;
    this.z-=v.z;
  }

  public void sub( double d, Vector v ) {
    this.w-=d * v.w;
    this.x-=d * v.x;
    this.y-=d * v.y;
    this.z-=d * v.z;
  }

  public void cnj() {
    this.x=-this.x;
    this.y=-this.y;
    this.z=-this.z;
  }

  public void neg() {
    this.mul( -1.0 );
  }

  /**
   * Right division: this times the conjugate of v over |v|².
   */
  public void div(  Vector v ) {
      // The conjugate is taken on a copy, so v is unchanged, and its sqr equals |v|².
      Vector c = new Vector( v );
      c.cnj();
      this.mul( c );
      double sq = c.sqr();
      this.div( sq );
  }

  public String toString() {
    return "w="+w+" x="+x+" y="+y+" z="+z;
  }

  public void mul(Matrix m) {
    // Temporaries are needed because each new component uses all four old ones; writing w early
    // would spoil x, y and z.
    double rx,ry,rz,rw;

    // Row vector times matrix: the new component k is the scalar product of (w,x,y,z) with column
    // k, rows a to d and columns a to d standing for w to z.
    rw= w*m.aa + x*m.ba + y*m.ca + z*m.da;
    rx= w*m.ab + x*m.bb + y*m.cb + z*m.db;
    ry= w*m.ac + x*m.bc + y*m.cc + z*m.dc;
    rz= w*m.ad + x*m.bd + y*m.cd + z*m.dd;

    w=rw;x=rx;y=ry;z=rz;
  }

  // quaternion product
  public void mul(Vector a) {
    double rx,ry,rz,rw;

    // This object is the left factor, and the product is not commutative: i times j gives k here,
    // so j times i gives -k.
    rw= w*a.w - x*a.x - y*a.y - z*a.z;
    rx= w*a.x + x*a.w + y*a.z - z*a.y;
    ry= w*a.y - x*a.z + y*a.w + z*a.x;
    rz= w*a.z + x*a.y - y*a.x + z*a.w;

    this.w=rw;this.x=rx;this.y=ry;this.z=rz;
  }

  // 4D cross product of this, p and q
  public void mul(Vector p, Vector q) {
    double rx,ry,rz,rw;

    // rw is the 3×3 determinant of the x, y, z coordinates of this, p and q; for example I, J, K
    // as inputs give (1,0,0,0). Temporaries again keep the old components until all four are
    // computed.
    rw= x*p.y*q.z + y*p.z*q.x + z*p.x*q.y - z*p.y*q.x - y*p.x*q.z - x*p.z*q.y;
    rx= w*p.z*q.y + z*p.y*q.w + y*p.w*q.z - y*p.z*q.w - z*p.w*q.y - w*p.y*q.z;
    ry= z*p.w*q.x + w*p.x*q.z + x*p.z*q.w - x*p.w*q.z - w*p.z*q.x - z*p.x*q.w;
    rz= y*p.x*q.w + x*p.w*q.y + w*p.y*q.x - w*p.x*q.y - x*p.y*q.w - y*p.w*q.x;

    this.w=rw;this.x=rx;this.y=ry;this.z=rz;
  }

}

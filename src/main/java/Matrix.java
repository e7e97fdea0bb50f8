/*
Fourdimensional Matrix
*/

public class Matrix {
/**
 * Sixteen entries of a 4x4 matrix. The first letter picks the row and the second picks the column,
 * with a to d standing for 0 to 3; mul(Matrix) shows this by pairing the row entries of this with
 * the column entries of m. They are protected, so subclasses can read and write them directly.
 */
protected double aa,ab,ac,ad,ba,bb,bc,bd,ca,cb,cc,cd,da,db,dc,dd;

private static void write(String s) {
   System.out.print(s);
}

private static void writeLn(String s) {
   System.out.println(s);
}

/**
 * Compares each entry with the identity through Geom.is1 and Geom.is0, so the result follows
 * whatever those helpers accept. The && chain stops at the first entry that fails.
 */
public boolean is1 () {
return
  Geom.is1(aa) && Geom.is0(ab) && Geom.is0(ac) && Geom.is0(ad) &&
  Geom.is0(ba) && Geom.is1(bb) && Geom.is0(bc) && Geom.is0(bd) &&
  Geom.is0(ca) && Geom.is0(cb) && Geom.is1(cc) && Geom.is0(cd) &&
  Geom.is0(da) && Geom.is0(db) && Geom.is0(dc) && Geom.is1(dd);
}

/**
 * Same check against the zero matrix. A fresh Matrix() is the identity, so it is not is0.
 */
public boolean is0 () {
return
  Geom.is0(aa) && Geom.is0(ab) && Geom.is0(ac) && Geom.is0(ad) &&
  Geom.is0(ba) && Geom.is0(bb) && Geom.is0(bc) && Geom.is0(bd) &&
  Geom.is0(ca) && Geom.is0(cb) && Geom.is0(cc) && Geom.is0(cd) &&
  Geom.is0(da) && Geom.is0(db) && Geom.is0(dc) && Geom.is0(dd);
}

/**
 * Full 24-term permutation expansion of the 4x4 determinant, recomputed from scratch on every
 * call. For the identity only the aa*bb*cc*dd term is nonzero, so the result is 1; after let(2.)
 * it is 2*2*2*2 = 16.
 */
public double det () {
   return
     aa * bb * cc * dd - aa * bb * cd * dc - aa * cb * bc * dd + aa * cb * bd * dc + aa * db * bc * cd - aa * db * bd * cc - ba * ab * cc * dd + ba * ab * cd * dc + ba * cb * ac * dd - ba * cb * ad * dc
   - ba * db * ac * cd + ba * db * ad * cc + ca * ab * bc * dd - ca * ab * bd * dc - ca * bb * ac * dd + ca * bb * ad * dc + ca * db * ac * bd - ca * db * ad * bc - da * ab * bc * cd + da * ab * bd * cc
   + da * bb * ac * cd - da * bb * ad * cc - da * cb * ac * bd + da * cb * ad * bc;
}

public double getAA () {
  return aa;
}

public double getAB () {
  return ab;
}

public double getAC () {
  return ac;
}

public double getAD () {
  return ad;
}

public double getBA () {
  return ba;
}

public double getBB () {
  return bb;
}

public double getBC () {
  return bc;
}

public double getBD () {
  return bd;
}

public double getCA () {
  return ca;
}

public double getCB () {
  return cb;
}

public double getCC () {
  return cc;
}

public double getCD () {
  return cd;
}

public double getDA () {
  return da;
}

public double getDB () {
  return db;
}

public double getDC () {
  return dc;
}

public double getDD () {
  return dd;
}

/**
 * Adds m entry by entry in place and only reads m; passing this doubles every entry.
 */
public void add(Matrix m) {
   aa += m.aa;
   ab += m.ab;
   ac += m.ac;
   ad += m.ad;
   ba += m.ba;
   bb += m.bb;
   bc += m.bc;
   bd += m.bd;
   ca += m.ca;
   cb += m.cb;
   cc += m.cc;
   cd += m.cd;
   da += m.da;
   db += m.db;
   dc += m.dc;
   dd += m.dd;
}

/**
 * Transposes in place by swapping the six pairs above and below the diagonal. The four diagonal
 * entries stay put, so calling it twice restores the matrix.
 */
public void trn() {
   double temp;
   temp = ab;
   ab = ba;
   ba = temp;
   temp = ac;
   ac = ca;
   ca = temp;
   temp = ad;
   ad = da;
   da = temp;
   temp = bc;
   bc = cb;
   cb = temp;
   temp = bd;
   bd = db;
   db = temp;
   temp = cd;
   cd = dc;
   dc = temp;
}

/**
 * Replaces this matrix by its adjugate, the transposed cofactor matrix: auxRC holds the cofactor
 * of entry (C,R), so aux01 is minus the minor left after deleting row b and column a. All sixteen
 * values are computed from the old entries before any field is written, because assigning aa first
 * would feed the new value into the later formulas. Afterwards the original matrix times the
 * result equals det() times the identity.
 */
public void adj() {
   double aux00 = bb * cc * dd - bb * cd * dc - cb * bc * dd + cb * bd * dc + db * bc * cd - db * bd * cc;
   double aux01 = -ab * cc * dd + ab * cd * dc + cb * ac * dd - cb * ad * dc - db * ac * cd + db * ad * cc;
   double aux02 = ab * bc * dd - ab * bd * dc - bb * ac * dd + bb * ad * dc + db * ac * bd - db * ad * bc;
   double aux03 = -ab * bc * cd + ab * bd * cc + bb * ac * cd - bb * ad * cc - cb * ac * bd + cb * ad * bc;
   double aux10 = -ba * cc * dd + ba * cd * dc + ca * bc * dd - ca * bd * dc - da * bc * cd + da * bd * cc;
   double aux11 = aa * cc * dd - aa * cd * dc - ca * ac * dd + ca * ad * dc + da * ac * cd - da * ad * cc;
   double aux12 = -aa * bc * dd + aa * bd * dc + ba * ac * dd - ba * ad * dc - da * ac * bd + da * ad * bc;
   double aux13 = aa * bc * cd - aa * bd * cc - ba * ac * cd + ba * ad * cc + ca * ac * bd - ca * ad * bc;
   double aux20 = ba * cb * dd - ba * cd * db - ca * bb * dd + ca * bd * db + da * bb * cd - da * bd * cb;
   double aux21 = -aa * cb * dd + aa * cd * db + ca * ab * dd - ca * ad * db - da * ab * cd + da * ad * cb;
   double aux22 = aa * bb * dd - aa * bd * db - ba * ab * dd + ba * ad * db + da * ab * bd - da * ad * bb;
   double aux23 = -aa * bb * cd + aa * bd * cb + ba * ab * cd - ba * ad * cb - ca * ab * bd + ca * ad * bb;
   double aux30 = -ba * cb * dc + ba * cc * db + ca * bb * dc - ca * bc * db - da * bb * cc + da * bc * cb;
   double aux31 = aa * cb * dc - aa * cc * db - ca * ab * dc + ca * ac * db + da * ab * cc - da * ac * cb;
   double aux32 = -aa * bb * dc + aa * bc * db + ba * ab * dc - ba * ac * db - da * ab * bc + da * ac * bb;
   double aux33 = aa * bb * cc - aa * bc * cb - ba * ab * cc + ba * ac * cb + ca * ab * bc - ca * ac * bb;
   aa = aux00;
   ab = aux01;
   ac = aux02;
   ad = aux03;
   ba = aux10;
   bb = aux11;
   bc = aux12;
   bd = aux13;
   ca = aux20;
   cb = aux21;
   cc = aux22;
   cd = aux23;
   da = aux30;
   db = aux31;
   dc = aux32;
   dd = aux33;
}

/**
 * Inverts in place as the adjugate divided by the determinant, repeating the det() and adj()
 * formulas inline so every value is read from the old entries before any assignment. Example:
 * after let(2.), det is 16 and each diagonal cofactor is 8, so each diagonal entry becomes 0.5.
 * When det is 0 the double divisions give infinite or NaN entries instead of throwing.
 */
public void inv() {
   double det = aa * bb * cc * dd - aa * bb * cd * dc - aa * cb * bc * dd + aa * cb * bd * dc + aa * db * bc * cd - aa * db * bd * cc - ba * ab * cc * dd + ba * ab * cd * dc + ba * cb * ac * dd - ba * cb * ad * dc
   - ba * db * ac * cd + ba * db * ad * cc + ca * ab * bc * dd - ca * ab * bd * dc - ca * bb * ac * dd + ca * bb * ad * dc + ca * db * ac * bd - ca * db * ad * bc - da * ab * bc * cd + da * ab * bd * cc
   + da * bb * ac * cd - da * bb * ad * cc - da * cb * ac * bd + da * cb * ad * bc;
   double aux00 = (bb * cc * dd - bb * cd * dc - cb * bc * dd + cb * bd * dc + db * bc * cd - db * bd * cc) / det;
   double aux01 = (-ab * cc * dd + ab * cd * dc + cb * ac * dd - cb * ad * dc - db * ac * cd + db * ad * cc) / det;
   double aux02 = (ab * bc * dd - ab * bd * dc - bb * ac * dd + bb * ad * dc + db * ac * bd - db * ad * bc) / det;
   double aux03 = (-ab * bc * cd + ab * bd * cc + bb * ac * cd - bb * ad * cc - cb * ac * bd + cb * ad * bc) / det;
   double aux10 = (-ba * cc * dd + ba * cd * dc + ca * bc * dd - ca * bd * dc - da * bc * cd + da * bd * cc) / det;
   double aux11 = (aa * cc * dd - aa * cd * dc - ca * ac * dd + ca * ad * dc + da * ac * cd - da * ad * cc) / det;
   double aux12 = (-aa * bc * dd + aa * bd * dc + ba * ac * dd - ba * ad * dc - da * ac * bd + da * ad * bc) / det;
   double aux13 = (aa * bc * cd - aa * bd * cc - ba * ac * cd + ba * ad * cc + ca * ac * bd - ca * ad * bc) / det;
   double aux20 = (ba * cb * dd - ba * cd * db - ca * bb * dd + ca * bd * db + da * bb * cd - da * bd * cb) / det;
   double aux21 = (-aa * cb * dd + aa * cd * db + ca * ab * dd - ca * ad * db - da * ab * cd + da * ad * cb) / det;
   double aux22 = (aa * bb * dd - aa * bd * db - ba * ab * dd + ba * ad * db + da * ab * bd - da * ad * bb) / det;
   double aux23 = (-aa * bb * cd + aa * bd * cb + ba * ab * cd - ba * ad * cb - ca * ab * bd + ca * ad * bb) / det;
   double aux30 = (-ba * cb * dc + ba * cc * db + ca * bb * dc - ca * bc * db - da * bb * cc + da * bc * cb) / det;
   double aux31 = (aa * cb * dc - aa * cc * db - ca * ab * dc + ca * ac * db + da * ab * cc - da * ac * cb) / det;
   double aux32 = (-aa * bb * dc + aa * bc * db + ba * ab * dc - ba * ac * db - da * ab * bc + da * ac * bb) / det;
   double aux33 = (aa * bb * cc - aa * bc * cb - ba * ab * cc + ba * ac * cb + ca * ab * bc - ca * ac * bb) / det;
   aa = aux00;
   ab = aux01;
   ac = aux02;
   ad = aux03;
   ba = aux10;
   bb = aux11;
   bc = aux12;
   bd = aux13;
   ca = aux20;
   cb = aux21;
   cc = aux22;
   cd = aux23;
   da = aux30;
   db = aux31;
   dc = aux32;
   dd = aux33;
}

/**
 * Resets to the identity; the no-argument constructor relies on this.
 */
public void let1() {
   aa = 1;
   ab = 0;
   ac = 0;
   ad = 0;
   ba = 0;
   bb = 1;
   bc = 0;
   bd = 0;
   ca = 0;
   cb = 0;
   cc = 1;
   cd = 0;
   da = 0;
   db = 0;
   dc = 0;
   dd = 1;
}

public void neg() {
   aa = -aa;
   ab = -ab;
   ac = -ac;
   ad = -ad;
   ba = -ba;
   bb = -bb;
   bc = -bc;
   bd = -bd;
   ca = -ca;
   cb = -cb;
   cc = -cc;
   cd = -cd;
   da = -da;
   db = -db;
   dc = -dc;
   dd = -dd;
}

/**
 * Starts as the identity, not the zero matrix.
 */
public Matrix() {
   let1();
}

/**
 * Static comparison that applies Geom.equ to each pair of entries and stops at the first pair it
 * rejects.
 */
public static boolean equ(Matrix m1, Matrix m2) {
   return
   Geom.equ(m1.aa,m2.aa) && Geom.equ(m1.ab,m2.ab) && Geom.equ(m1.ac,m2.ac) && Geom.equ(m1.ad,m2.ad) &&
   Geom.equ(m1.ba,m2.ba) && Geom.equ(m1.bb,m2.bb) && Geom.equ(m1.bc,m2.bc) && Geom.equ(m1.bd,m2.bd) &&
   Geom.equ(m1.ca,m2.ca) && Geom.equ(m1.cb,m2.cb) && Geom.equ(m1.cc,m2.cc) && Geom.equ(m1.cd,m2.cd) &&
   Geom.equ(m1.da,m2.da) && Geom.equ(m1.db,m2.db) && Geom.equ(m1.dc,m2.dc) && Geom.equ(m1.dd,m2.dd);
}

public Matrix(
   double aa, double ab, double ac, double ad,
   double ba, double bb, double bc, double bd,
   double ca, double cb, double cc, double cd,
   double da, double db, double dc, double dd) {
   this.aa = aa;
   this.ab = ab;
   this.ac = ac;
   this.ad = ad;
   this.ba = ba;
   this.bb = bb;
   this.bc = bc;
   this.bd = bd;
   this.ca = ca;
   this.cb = cb;
   this.cc = cc;
   this.cd = cd;
   this.da = da;
   this.db = db;
   this.dc = dc;
   this.dd = dd;
}

/**
 * Integer overload; each argument is widened to double on assignment.
 */
public Matrix(
   int aa, int ab, int ac, int ad,
   int ba, int bb, int bc, int bd,
   int ca, int cb, int cc, int cd,
   int da, int db, int dc, int dd) {
   this.aa = aa;
   this.ab = ab;
   this.ac = ac;
   this.ad = ad;
   this.ba = ba;
   this.bb = bb;
   this.bc = bc;
   this.bd = bd;
   this.ca = ca;
   this.cb = cb;
   this.cc = cc;
   this.cd = cd;
   this.da = da;
   this.db = db;
   this.dc = dc;
   this.dd = dd;
}

/**
 * Copies the entries of m, so later changes to either matrix do not affect the other.
 */
public Matrix(Matrix m) {
   let(m);
}

public Matrix(double a) {
   let(a);
}

public Matrix(int a) {
   let(a);
}

/**
 * Each vector becomes one row, in the order w, x, y, z.
 */
public Matrix(Vector v1, Vector v2, Vector v3, Vector v4) {
   let(v1,v2,v3,v4);
}

/**
 * Scalar multiple of the identity, with a on the diagonal and zeros elsewhere. let(1.) matches
 * let1() and let(0.) matches let0().
 */
public void let(double a) {
   aa = a;
   ab = 0.;
   ac = 0.;
   ad = 0.;
   ba = 0.;
   bb = a;
   bc = 0.;
   bd = 0.;
   ca = 0.;
   cb = 0.;
   cc = a;
   cd = 0.;
   da = 0.;
   db = 0.;
   dc = 0.;
   dd = a;
}

public void let(int a) {
   aa = a;
   ab = 0.;
   ac = 0.;
   ad = 0.;
   ba = 0.;
   bb = a;
   bc = 0.;
   bd = 0.;
   ca = 0.;
   cb = 0.;
   cc = a;
   cd = 0.;
   da = 0.;
   db = 0.;
   dc = 0.;
   dd = a;
}

public void let(
   double aa, double ab, double ac, double ad,
   double ba, double bb, double bc, double bd,
   double ca, double cb, double cc, double cd,
   double da, double db, double dc, double dd) {
   this.aa = aa;
   this.ab = ab;
   this.ac = ac;
   this.ad = ad;
   this.ba = ba;
   this.bb = bb;
   this.bc = bc;
   this.bd = bd;
   this.ca = ca;
   this.cb = cb;
   this.cc = cc;
   this.cd = cd;
   this.da = da;
   this.db = db;
   this.dc = dc;
   this.dd = dd;
}

public void let(
   int aa, int ab, int ac, int ad,
   int ba, int bb, int bc, int bd,
   int ca, int cb, int cc, int cd,
   int da, int db, int dc, int dd) {
   this.aa = aa;
   this.ab = ab;
   this.ac = ac;
   this.ad = ad;
   this.ba = ba;
   this.bb = bb;
   this.bc = bc;
   this.bd = bd;
   this.ca = ca;
   this.cb = cb;
   this.cc = cc;
   this.cd = cd;
   this.da = da;
   this.db = db;
   this.dc = dc;
   this.dd = dd;
}

public void let(Matrix m) {
   aa = m.aa;
   ab = m.ab;
   ac = m.ac;
   ad = m.ad;
   ba = m.ba;
   bb = m.bb;
   bc = m.bc;
   bd = m.bd;
   ca = m.ca;
   cb = m.cb;
   cc = m.cc;
   cd = m.cd;
   da = m.da;
   db = m.db;
   dc = m.dc;
   dd = m.dd;
}

/**
 * Builds the rows (w,x,y,z), (-x,w,-z,y), (-y,z,w,-x) and (-z,-y,x,w) from v. Any two rows have a
 * zero dot product and each row's squared length is w*w+x*x+y*y+z*z, so the matrix times its
 * transpose is that sum times the identity. A v of length 1 therefore gives an orthogonal matrix;
 * w=1 with x=y=z=0 gives the identity.
 */
public void let(Vector v) {
   aa = v.w;
   ab = v.x;
   ac = v.y;
   ad = v.z;
   ba = -v.x;
   bb = v.w;
   bc = -v.z;
   bd = v.y;
   ca = -v.y;
   cb = v.z;
   cc = v.w;
   cd = -v.x;
   da = -v.z;
   db = -v.y;
   dc = v.x;
   dd = v.w;
}

/**
 * Fills rows, not columns: v1 fills row a, v2 row b and so on, each in the order w, x, y, z.
 * Calling trn() afterwards turns them into columns, as the rotation builder does.
 */
public void let(Vector v1, Vector v2, Vector v3, Vector v4) {
   aa = v1.w;
   ab = v1.x;
   ac = v1.y;
   ad = v1.z;
   ba = v2.w;
   bb = v2.x;
   bc = v2.y;
   bd = v2.z;
   ca = v3.w;
   cb = v3.x;
   cc = v3.y;
   cd = v3.z;
   da = v4.w;
   db = v4.x;
   dc = v4.y;
   dd = v4.z;
}

public void let0() {
   aa = 0;
   ab = 0;
   ac = 0;
   ad = 0;
   ba = 0;
   bb = 0;
   bc = 0;
   bd = 0;
   ca = 0;
   cb = 0;
   cc = 0;
   cd = 0;
   da = 0;
   db = 0;
   dc = 0;
   dd = 0;
}

/**
 * Subtracts m entry by entry in place; passing this leaves all zeros.
 */
public void sub(Matrix m) {
   aa -= m.aa;
   ab -= m.ab;
   ac -= m.ac;
   ad -= m.ad;
   ba -= m.ba;
   bb -= m.bb;
   bc -= m.bc;
   bd -= m.bd;
   ca -= m.ca;
   cb -= m.cb;
   cc -= m.cc;
   cd -= m.cd;
   da -= m.da;
   db -= m.db;
   dc -= m.dc;
   dd -= m.dd;
}

/**
 * Scales every entry by a; a of 0 gives the zero matrix and -1 matches neg().
 */
public void mul(double a) {
   aa *= a;
   ab *= a;
   ac *= a;
   ad *= a;
   ba *= a;
   bb *= a;
   bc *= a;
   bd *= a;
   ca *= a;
   cb *= a;
   cc *= a;
   cd *= a;
   da *= a;
   db *= a;
   dc *= a;
   dd *= a;
}

public void mul(int a) {
   aa *= a;
   ab *= a;
   ac *= a;
   ad *= a;
   ba *= a;
   bb *= a;
   bc *= a;
   bd *= a;
   ca *= a;
   cb *= a;
   cc *= a;
   cd *= a;
   da *= a;
   db *= a;
   dc *= a;
   dd *= a;
}

/**
 * Sets this to this times m, with this on the left, so each new entry is row R of this dotted with
 * column C of m. All sixteen results stay in locals until every one is computed. This keeps the
 * result correct when m is this, as in m.mul(m) for squaring.
 */
public void mul(Matrix m) {
double aux00 = aa * m.aa + ab * m.ba + ac * m.ca + ad * m.da;
double aux01 = aa * m.ab + ab * m.bb + ac * m.cb + ad * m.db;
double aux02 = aa * m.ac + ab * m.bc + ac * m.cc + ad * m.dc;
double aux03 = aa * m.ad + ab * m.bd + ac * m.cd + ad * m.dd;
double aux10 = ba * m.aa + bb * m.ba + bc * m.ca + bd * m.da;
double aux11 = ba * m.ab + bb * m.bb + bc * m.cb + bd * m.db;
double aux12 = ba * m.ac + bb * m.bc + bc * m.cc + bd * m.dc;
double aux13 = ba * m.ad + bb * m.bd + bc * m.cd + bd * m.dd;
double aux20 = ca * m.aa + cb * m.ba + cc * m.ca + cd * m.da;
double aux21 = ca * m.ab + cb * m.bb + cc * m.cb + cd * m.db;
double aux22 = ca * m.ac + cb * m.bc + cc * m.cc + cd * m.dc;
double aux23 = ca * m.ad + cb * m.bd + cc * m.cd + cd * m.dd;
double aux30 = da * m.aa + db * m.ba + dc * m.ca + dd * m.da;
double aux31 = da * m.ab + db * m.bb + dc * m.cb + dd * m.db;
double aux32 = da * m.ac + db * m.bc + dc * m.cc + dd * m.dc;
double aux33 = da * m.ad + db * m.bd + dc * m.cd + dd * m.dd;
   aa = aux00;
   ab = aux01;
   ac = aux02;
   ad = aux03;
   ba = aux10;
   bb = aux11;
   bc = aux12;
   bd = aux13;
   ca = aux20;
   cb = aux21;
   cc = aux22;
   cd = aux23;
   da = aux30;
   db = aux31;
   dc = aux32;
   dd = aux33;
}

/**
 * Prints the four rows on separate lines, with each entry labelled by its field name and no
 * newline after the last row.
 */
public String toString() {
  return
    "aa = " + aa + ";  ab = " + ab + ";  ac = " + ac + ";  ad = " + ad + "\n" +
    "ba = " + ba + ";  bb = " + bb + ";  bc = " + bc + ";  bd = " + bd + "\n" +
    "ca = " + ca + ";  cb = " + cb + ";  cc = " + cc + ";  cd = " + cd + "\n" +
    "da = " + da + ";  db = " + db + ";  dc = " + dc + ";  dd = " + dd;
}

// Builds an orthonormal basis whose first two axes span from0 and to0,
// and sets this matrix to a rotation by rad within that plane.
public void let(Vector from0, Vector to0, double rad) {
   // Works on copies, so from0 and to0 are not modified.
   Vector u = new Vector(from0);
   Vector v = new Vector(to0);
   Vector n = new Vector();
   Vector m = new Vector();
   Vector k = new Vector();
   u.letU();
   // Subtracts u scaled by Vector.sclProd(u,v) from the freshly scaled v and repeats while the
   // remainder is zero. The loop exits only once v keeps a part that the subtraction does not
   // cancel; the letU after the loop then rescales it.
   do {
      v.letU();
      n.let(u);
      n.mul(Vector.sclProd(u,v));
      v.sub(n);
   } while(v.is0());
   v.letU();
   // Finds a third axis: n is zeroed and passed through letU, then its parts along u and v are
   // removed, repeating while the remainder is zero. Its starting direction is therefore whatever
   // Vector.letU makes of a zero vector.
   do {
      n.let0();
      n.letU();
      m.let(u);
      m.mul(Vector.sclProd(u,n));
      n.sub(m);
      n.letU();
      m.let(v);
      m.mul(Vector.sclProd(v,n));
      n.sub(m);
   } while(n.is0());
   n.letU();
   // Same steps for a fourth axis m, removing its parts along u, v and n in turn.
   do {
      m.let0();
      m.letU();
      k.let(u);
      k.mul(Vector.sclProd(u,m));
      m.sub(k);
      m.letU();
      k.let(v);
      k.mul(Vector.sclProd(v,m));
      m.sub(k);
      m.letU();
      k.let(n);
      k.mul(Vector.sclProd(n,m));
      m.sub(k);
   } while(m.is0());
   m.letU();
   // The four basis vectors become the rows of trs, and trn() makes them its columns.
   Matrix trs = new Matrix(u,v,n,m);
   trs.trn();
   Matrix rot = new Matrix();
   double cos = Math.cos(rad);
   double sin = Math.sin(rad);
   // Rotation by rad in the first two coordinates that leaves the other two unchanged; rad = 0
   // gives the identity.
   rot.let(
      cos, sin, 0., 0.,
      -sin,  cos, 0., 0.,
      0.,  0., 1., 0.,
      0.,  0., 0., 1. );
   // Computes trs times rot times the row-basis matrix, in that order. For a row vector p taken as
   // p times the result, u maps to cos(rad)*u + sin(rad)*v while n and m stay fixed; rad = pi/2
   // sends u to v. rot is reloaded with the basis only after the first product has read it.
   trs.mul(rot);
   rot.let(u,v,n,m);
   trs.mul(rot);
   // Copies the finished product into this; the old contents of this are never read.
   let(trs);
}

/**
 * Rotates in the plane of from0 and to0 by the angle that Vector.angle reports between them.
 */
public void let(Vector from0, Vector to0) {
   double rad = Vector.angle(from0,to0);
   let(from0,to0,rad);
}

}

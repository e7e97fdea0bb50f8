/*
 * Checks the 4D arithmetic helpers against values worked by hand: determinant, zero tolerance,
 * quaternion and triple products, inverse, plane rotations and palette wrap. The near helper
 * compares with Vector.equ, so small rounding passes.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class ArithmeticTest {
  static void near(Vector v,double w,double x,double y,double z) {
    assertTrue(v.toString(),Vector.equ(v,new Vector(w,x,y,z)));
  }

  @Test
  public void determinantToleranceAnglesAndPalette() {
    // The rows are lower triangular, so the determinant is the diagonal product 2·3·4·1 = 24, and
    // the 1 in the last row cannot change it.
    Matrix m=new Matrix(2,0,0,0, 0,3,0,0, 0,0,4,0, 1,0,0,1);
    assertEquals(24,m.det(),1e-12);
    assertTrue(Geom.is0(1e-9));
    assertFalse(Geom.is0(1e-7));
    assertTrue(Geom.equ(Geom.deg(90),Math.PI/2));
    assertEquals(new Color(0,0,0),ColorMngr.getPal(0));
  }

  @Test
  public void quaternionAndCrossProducts() {
    Vector q=new Vector(0.5,0.5,0.5,0.5);
    q.mul(new Vector(1,2,3,4));
    // The real part is 0.5·(1−2−3−4) = −4, and dividing by the same vector must give back the
    // original.
    near(q,-4,2,1,3);
    q.div(new Vector(1,2,3,4));
    near(q,0.5,0.5,0.5,0.5);
    Vector a=new Vector(0.3,-1.2,0.7,2.0),p=new Vector(1.1,0.4,-0.5,0.2),r=new Vector(-0.6,0.9,1.3,-0.4);
    Vector c=new Vector(a);
    // This is a product of three vectors in four dimensions, whose result must be orthogonal to
    // each input.
    c.mul(p,r);
    assertTrue(Vector.orthogonal(c,a)&&Vector.orthogonal(c,p)&&Vector.orthogonal(c,r));
  }

  @Test
  public void matrixInverseAndPlaneRotation() {
    Vector a=new Vector(0.3,-1.2,0.7,2.0),b=new Vector(1.1,0.4,-0.5,0.2);
    Matrix m=new Matrix(a,b,new Vector(-0.6,0.9,1.3,-0.4),new Vector(0.5,0.1,0.2,-0.9));
    Matrix n=new Matrix(m);
    n.inv();
    n.mul(m);
    assertTrue(n.is1());
    Matrix r=new Matrix();
    // A quarter turn in the first two axes sends (1,0,0,0) to (0,1,0,0) and leaves vectors in the
    // other plane alone.
    r.let(new Vector(1,0,0,0),new Vector(0,1,0,0),Math.PI/2);
    Vector v=new Vector(1,0,0,0);
    v.mul(r);
    near(v,0,1,0,0);
    v=new Vector(0,0,0.6,0.8);
    v.mul(r);
    near(v,0,0,0.6,0.8);
    // The two-vector form turns the first vector onto the second's direction, here by 45°.
    r.let(new Vector(1,0,0,0),new Vector(1,1,0,0));
    v=new Vector(1,0,0,0);
    v.mul(r);
    near(v,Math.sqrt(0.5),Math.sqrt(0.5),0,0);
  }

  @Test
  public void paletteWrapsAndKeepsTextReadable() {
    // Index 15 steps to 0, and the contrasting colour is white on indices 0 and 4 and black on
    // index 1.
    ColorMngr.setPal(5,15);
    ColorMngr.incPal(5);
    assertEquals(0,ColorMngr.getInd(5));
    assertEquals(Color.white,ColorMngr.getPalInv(5));
    ColorMngr.setPal(5,1);
    assertEquals(Color.black,ColorMngr.getPalInv(5));
    ColorMngr.setPal(5,4);
    assertEquals(Color.white,ColorMngr.getPalInv(5));
  }
}

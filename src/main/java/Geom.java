/**
 * Static numeric helpers: comparisons within a shared tolerance, random integers, rounding, and
 * conversion of degrees, arcminutes and arcseconds to radians. setEps changes the tolerance for
 * every later comparison and sets the bound returned by max to its reciprocal.
 */
public class Geom
{
 private static double e=1.0e-8,m=1.0e8;

 public static boolean is0(double x)//isZero
 {
  return Math.abs(x)<e;
 }

 public static int rndInt(int n)
 {
  return (int) Math.floor(n*Math.random());
 }

 public static int rndInt(int a,int b)
 {
  // The range is inclusive at both ends, so a=1, b=6 yields 1 to 6.
  return a+(int) Math.floor((b-a+1)*Math.random());
 }

 public static double max()
 {
  return m;
 }

 public static boolean is1(double x)//isOne
 {
  return Math.abs(x-1)<e;
 }

 public static double deg(double x)
  {
   return x*Math.PI/180;
  }

 public static double deg(int d)
  {
   return 1.0*d*Math.PI/180.0;
  }

 public static double deg(int d,int m)
  {
   // Converts to arcminutes over 10800, that is 180 times 60. For example, d=1, m=30 gives
   // 90/10800 of pi.
   return 1.0*(60*d+m)*Math.PI/10800.0;
  }

 public static double deg(int d,int m,int s)
  {
   return 1.0*(3600*d+60*m+s)*Math.PI/648000.0;
  }

 public static boolean equ(double x,double y)
   {
    return Math.abs(x-y)<e;
 }

 /**
  * Rounds halves upward, so 2.5 gives 3 and -2.5 gives -2.
  */
 public static int round(double x)
 {
  return (int) Math.floor(x+0.5);
 }

 public static void setEps(double x)
 {
  e=x;
  m=1/x;
 }

 public static double eps()
 {
  return e;
 }

}

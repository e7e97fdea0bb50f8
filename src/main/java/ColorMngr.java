/*
 * Keeps a 16-entry table of RGB colours and a 10-slot palette that maps each slot to an index in
 * that table. All of this is static state shared by every caller. Slots are changed with setPal,
 * incPal and decPal. They are read back as Color objects, either plain or scaled by a brightness
 * factor through comp.
 */
import java.awt.Color;

public class ColorMngr
{
  private static double la=1,mu=1,nu=0,om=256;

  private static final int[][] COL = {{0,0,0},{127,127,127},{191,191,191},
       {255,255,255},{255,0,0},{0,255,0},{0,0,255},{0,255,255},{255,0,255},{255,255,0},
       {255,127,0},{0,255,127},{127,0,255},{255,0,127},{127,255,0},{0,127,255}};

  private static final int CMAX=16;

  private static int[] pal = {0,2,13,15,11,9,4,6,5,10};

  private static final int PMAX=10;

  public ColorMngr(){}

  public static void setPal(int i,int c)
  {
   if(i<0||i>=PMAX)
    {return ;}

   if(c<0||c>=CMAX)
    {return ;}

   pal[i]=c;
  }

  public static Color getPal(int i)
  {
   if(i<0||i>=PMAX)
    {
     return new Color(0,0,0);
    }

   int c=pal[i];

   return new Color(COL[c][0],COL[c][1],COL[c][2]);
  }

  public static Color getPal(int i,double f)
  {
   if(i<0||i>=PMAX)
    {
     return new Color(0,0,0);
    }

   int c=pal[i];

   return new Color(comp(COL[c][0],f),comp(COL[c][1],f),comp(COL[c][2],f));
  }

  public static int getInd(int i)
  {
   if(i<0||i>=PMAX)
    {
     return 0;
    }

   return pal[i];
  }

  /**
   * For f up to mu the channel scales linearly, so with la=1, mu=1, nu=0 and z=200, f=0.5 gives
   * 100 and f=1 gives 200. The result is floored and clamped to 0..255.
   */
  private static int comp(int z,double f)
  {
    double x;

    if(f<=mu)
     {x=(z*f+z*nu)/(mu+nu);}
   else
     {x=((om-z)*f+(z*la-om*mu))/(la-mu);}

   int y=(int) Math.floor(x);

   if(y>255)
    {y=255;}

   if(y<0)
    {y=0;}

   return y;
  }

  public static int lenCol()
  {
   return CMAX;
  }

  public static int lenPal()
  {
   return PMAX;
  }

  public static void setParam(double l,double m,double n)
  {
  la=l;
  mu=m;
  nu=n;
  }

  public static void incPal(int i)
  {
   if(i<0||i>=PMAX)
    {return ;}

   // Steps forward through the table and wraps, so index 15 becomes 0.
   int c=pal[i]+1;

   if(c==CMAX)
    {c=0;}

   pal[i]=c;
 }

  public static Color getPalInv(int i)
  {
   if(i<0||i>=PMAX)
    {
     return new Color(0,0,0);
    }

   int c=pal[i];

   // Weights green twice as heavily as red and blue. White scores 1020 and pure green 510, so both
   // get black text; pure red scores 255 and gets white text.
   if(COL[c][0]+2*COL[c][1]+COL[c][2]>445)
    {return new Color(0,0,0);}
   else
    {return new Color(255,255,255);}

  }

  public static void decPal(int i)
  {
   if(i<0||i>=PMAX)
    {return ;}

   // Steps backward through the table and wraps, so index 0 becomes 15.
   int c=pal[i]-1;

   if(c<0)
    {c=CMAX-1;}

   pal[i]=c;
 }

}

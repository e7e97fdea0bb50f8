/**
 * Builds regular four-dimensional polytopes and shapes derived from them in one shared static
 * point pool, and hands out their edges as 2D line segments for drawing. setFamily fills pnts from
 * index 1 with a family's vertices. It links pairs at the shortest distance as edges, appends
 * blocks of edge, face and cell centres, and picks a simplex from those blocks. setConstruction
 * then cuts the pool back to the end of the cell block, appends the construction's vertices
 * va..vb, rebuilds the edge list relative to va and appends a working copy at oa..ob. The
 * transform methods change only that copy, setStartingPosition restores it, and getProjection maps
 * its x and y into the area given to setArea, with colours taken from edge[i][0] as setColor wrote
 * them.
 */
public class PolyMngr
{
  /**
   * Highest index of pnts; every family builder starts storing at index 1, so slot 0 stays unused.
   */
  private static final int pMax = 65534;
  /**
   * Highest edge index; crEdges0 increments its counter before storing, so valid edges run from 1
   * to eNum and edge[0] is never filled.
   */
  private static final int eMax = 32767;
  /**
   * Pool holding, in order, the family vertices, the edge, face and cell centre blocks, and then
   * the construction vertices and their working copy; for the basic construction the vertex block
   * itself serves as va..vb.
   */
  private static Vector[] pnts = new Vector[pMax+1];
  /**
   * The point indices are offsets from the start of the block the edges were built on, so one list
   * addresses both va..vb and the copy at oa..ob; short entries cap such offsets at 32767.
   */
  private static short edge[][] = new short[eMax+1][3];
    /*
    edge[i][0] is colour
    edge[i][1] is start point index (relative to the polytope block)
    edge[i][2] is end   point index (relative to the polytope block)
    */
  private static int pNum = 0,    // number of points in pnts[]
                     vNum = 0,    // number of vertices of polytope
                     eNum = 0,    // number of edges    of polytope
                     c0a = 0,     // first point of vertices block
                     c0b = 0,     // last point of vertices block
                     c1a = 0,     // first point of edge centres block
                     c1b = 0,     // last point of edge centres block
                     c2a = 0,     // first point of face centres block
                     c2b = 0,     // last point of face centres block
                     c3a = 0,     // first point of cell centres block
                     c3b = 0,     // last point of cell centres block
                     va = 0,      // first point for polytope
                     vb = 0,      // last point for polytope
                     oa = 0,      // first point for rotation
                     ob = 0;      // last point for rotation

  /**
   * Filled by charSimpl; smp0 to smp3 come from the vertex, edge, face and cell centre blocks in
   * that order and are read by adjacent and by the single-point colourings of setColor.
   */
  private static Vector smp0 = new Vector(),   // simplex confining polytope
                        smp1 = new Vector(),   //    "
                        smp2 = new Vector(),   //    "
                        smp3 = new Vector();   //    "

  private static final double   sr2 = Math.sqrt( 2),
                                sr3 = Math.sqrt( 3),
                                sr5 = Math.sqrt( 5);

  /**
   * High-water marks of pNum and eNum; regPNum and regENum print a line each time one rises.
   */
  private static int  pMX = 0,  // max number of points
                     eMX = 0;   // max number of edges

/* families */
  private static final int    fmlyNum = 6,
                              fmly333 = 0,
                              fmly334 = 1,
                              fmly335 = 2,
                              fmly343 = 3,
                              fmly433 = 4,
                              fmly533 = 5;
  /**
   * Set by the crFmly builders and read by every construction to choose its scale factors.
   */
  private static int fmly = fmly433;
  private static String[] fmlyName = new String[fmlyNum];
  private static String[] fmlyTitle = new String[fmlyNum];

  static
  {
    fmlyName[fmly333] =    "Regular 5-Cell: {3,3,3}";
    fmlyName[fmly334] =    "Regular 16-Cell:{3,3,4}";
    fmlyName[fmly335] =    "Regular 600-Cell: {3,3,5}";
    fmlyName[fmly343] =    "Regular 24-Cell: {3,4,3}";
    fmlyName[fmly433] =    "Regular 8-Cell: {4,3,3}";
    fmlyName[fmly533] =    "Regular 120-Cell: {5,3,3}";

    fmlyTitle[fmly333] = "Family of Regular 5 Cell (Simplex) {3,3,3} -- v:5, e:10, f:10tr, c:5T";
    fmlyTitle[fmly334] = "Family of Regular 16 Cell (CrossPlt) {3,3,4} -- v:8, e:24, f:32tr, c:16T";
    fmlyTitle[fmly335] = "Family of Regular 600 Cell {3,3,5} -- v:120, e:720, f:1200tr, c:600T";
    fmlyTitle[fmly343] = "Family of Regular 24 Cell {3,4,3} -- v:24, e:96, f:96tr, c:24O";
    fmlyTitle[fmly433] = "Family of Regular 8 Cell (Cube) {4,3,3} -- v:16, e:32, f:24sq, c:8C";
    fmlyTitle[fmly533] = "Family of Regular 120 Cell {5,3,3} -- v:600, e:1200, f:720pg, c:120D";
  }
/* construction */
  private static final int      cnstNum = 15,
                                cnstE1F1C1 = 0,//Default
                                cnstE0F1C1 = 1,
                                cnstEXF1C1 = 2,
                                cnstE1F0C1 = 3,
                                cnstE1FXC1 = 4,
                                cnstE1F1C0 = 5,
                                cnstE1F1CX = 6,
                                cnstE0FXC1 = 7,
                                cnstEXFXC1 = 8,
                                cnstE0F1CX = 9,
                                cnstEXF1CX = 10,
                                cnstE1F0CX = 11,
                                cnstE1FXCX = 12,
                                cnstE0FXCX = 13,
                                cnstEXFXCX = 14;
  /**
   * setFamily(which) rebuilds with whatever construction is stored here.
   */
  private static int cnst = cnstE1F1C1;

  private static String[] cnstName = new String[cnstNum];

  static  // adapt any change to cnstNum
  {
    cnstName[cnstE1F1C1] = "Basic Polytope";
    cnstName[cnstE0F1C1] = "Centre of Edge";
    cnstName[cnstEXF1C1] = "Scaled Edge";
    cnstName[cnstE1F0C1] = "Centre of Face";
    cnstName[cnstE1FXC1] = "Scaled Face";
    cnstName[cnstE1F1C0] = "Centre of Cell";
    cnstName[cnstE1F1CX] = "Scaled Cell";
    cnstName[cnstE0FXC1] = "CntEdge & SclFace";
    cnstName[cnstEXFXC1] = "SclEdge & SclFace";
    cnstName[cnstE0F1CX] = "CntEdge & SclCell";
    cnstName[cnstEXF1CX] = "SclEdge & SclCell";
    cnstName[cnstE1F0CX] = "CntFace & SclCell";
    cnstName[cnstE1FXCX] = "SclFace & SclCell";
    cnstName[cnstE0FXCX] = "CntEd & SclFaceCell";
    cnstName[cnstEXFXCX] = "SclEd & SclFaceCell";
  }

/* colouring */
  private static final int    coloNum = 10,
                              coloDef = 1;//Default
  private static String[] coloName = new String[coloNum];

  static //adapt any change to coloNum
  {
    coloName[0] = "Background [BC]";
    coloName[1] = "Unicolour [UC]";
    coloName[2] = "NearTheVertices[C1]";
    coloName[3] = "NearTheEdgeCentres[C2]";
    coloName[4] = "NearTheFaceCentres[C3]";
    coloName[5] = "NearTheCellCentres[C4]";
    coloName[6] = "NearAVertex[C5]";
    coloName[7] = "NearAnEdgeCentre[C6]";
    coloName[8] = "NearAFaceCentre[C7]";
    coloName[9] = "NearACellCentre[C8]";
  }

  /**
   * setConstruction puts this back to coloDef, matching the colour crEdges0 gives new edges.
   */
  private static int colo = coloDef;

  /**
   * Set by nextPerm on the call that completes a 24-arrangement cycle; cleared by initPerm.
   */
  private static boolean pLast;       // last permutation generated
  private static boolean vLast;       // last sign combination of vari[] generated
  /**
   * pcnt[i] is the offset of the slot swapped with slot i, limited by i + pcnt[i] <= 3, so the
   * four counters form a mixed-radix counter with 4·3·2·1 = 24 states; vcnt[i] is 0 for a zero
   * entry of vari, otherwise +1 or -1.
   */
  private static int[] pcnt   = new int[4],    // permutation control data
                       vcnt   = new int[4];    // signed value  control data
  private static double[] prm0   = new double[4],  // basic arrangement
                          prm1   = new double[4],  // permutation
                          vari   = new double[4];  // signed value
  /**
   * True when the arrangement last produced by nextPerm used an even number of swaps.
   */
  private static boolean pEven;
  /**
   * Shared scratch vectors: pVec receives nextPerm's result and vVec nextVari's. vVec, uVec and
   * aVec to cVec are also overwritten by crCentre, scale, adjacent and setColor, so nothing stored
   * in them survives those calls.
   */
  private static Vector pVec = new Vector(),
                        qq = new Vector(),
                        rr = new Vector(),
                        uVec = new Vector(),
                        vVec = new Vector(),
                        aVec = new Vector(),
                        bVec = new Vector(),
                        cVec = new Vector(),
                        dVec = new Vector(),
                        eVec = new Vector(),
                        cnt0 = new Vector(),
                        cnt1 = new Vector(),
                        cnt2 = new Vector(),
                        cnt3 = new Vector();

  /**
   * Negative codes are polygons, so crCentre catches all of them with gn <= TRIANGLE while EDGE
   * stays apart; TETRA, HEXA and DODECA combine three neighbours, OCTA, CUBOCTA and ICODOD four,
   * and ICOSA five. CUBE equals HEXA, and adjacent reads TETRA, CUBE, OCTA and DODECA as the
   * vertex, edge, face and cell blocks.
   */
  private static final int  // polytope codes
           DECAGON =    -10,
           OCTAGON =     -8,
           HEXAGON =     -6,
           PENTAGON =    -5,
           SQUARE =      -4,
           TRIANGLE =    -3,
           EDGE =        -2,
           TETRA =        0,
           HEXA =         1,
           CUBE =         1,
           OCTA =         2,
           DODECA =       3,
           ICOSA =        4,
           CUBOCTA =      5,
           ICODOD =       6,

           PNUM =        30;

  private static Matrix M0 = new Matrix(),    // display transform for start or while drag
                        M1 = new Matrix(),    // incremental transform
                        M2 = new Matrix();

  private static Vector ax = new Vector();     // 4-vector

  private static String name;

  private static int  sPol;


  /**
   * uCnt and vCnt are the centre of the drawing area and aRad is half its shorter side; pRad is
   * the largest norm among the construction vertices; sFrc is the zoom factor, reset to 1 by
   * setConstruction and kept between 0.1 and 10 by the step methods.
   */
  private static double uCnt,vCnt,aRad,pRad,sFrc;

  /**
   * Each slot gets its own Vector here, and later code only overwrites the slots through let and
   * mul, so no entry of pnts is null.
   */
  static
  {
    for (int i = 0;  i <= pMax;  i++)
      pnts[i] = new Vector();
  }

  /**
   * Loads qq from three random numbers, the first in [0, 0.01) and the other two in [-0.01, 0.01).
   */
  public static void setTrafoQ()
  {
      qq.letU(0.01*Math.random(),
            0.02*Math.random() - 0.01,
            0.02*Math.random() - 0.01);
  }

  /**
   * Builds rr and qq so that they differ only in the sign of their two middle components, then
   * divides qq by rr. The factor pRad/aRad/sFrc turns a screen shift into point units: with shiftU
   * = 10, pRad = 2, aRad = 200 and sFrc = 1, the middle component is 0.5·10·2/200 = 0.05. A zero
   * shift sets qq through let1 instead.
   */
  public static void setTrafoQ(int shiftU, int shiftV)
  {
      if (shiftU == 0 && shiftV == 0)
          qq.let1();
      else
      {
          rr.let(pRad,0.50*shiftU*pRad/aRad/sFrc,
                      0.50*shiftV*pRad/aRad/sFrc,0);//+ve
          qq.let(pRad,-0.50*shiftU*pRad/aRad/sFrc,
                      -0.50*shiftV*pRad/aRad/sFrc,0);//-ve
          qq.div(rr);
      }
  }

  /**
   * Works in place on the working copy, so repeated calls build on each other until
   * setStartingPosition copies va..vb back.
   */
  public static void transformQ()
  {
      for (int i = oa;  i <= ob;  i++)
          pnts[i].mul(qq);
  }

  /**
   * Writes to pVec the arrangement of prm0 that pcnt encodes: for each slot i with pcnt[i] > 0, it
   * swaps slot i with slot i + pcnt[i] and flips pEven once per swap. It then advances pcnt like
   * an odometer. pcnt[0] runs from 0 to 3, pcnt[1] from 0 to 2, pcnt[2] from 0 to 1, and pcnt[3]
   * wraps on every call. Starting from all zeros, the 24th call wraps all four counters at once,
   * sets pLast and leaves pcnt at zero for the next cycle.
   */
  private static void nextPerm()
  {
    int i,t;
    double ts;
    boolean more2vary;
    pEven = true;
    // Each call starts again from the base arrangement, so swaps never pile up between calls.
    for (i = 0; i < 4; i++)
        prm1[i]=prm0[i];
    for (i = 0; i < 4; i++)
    {
        if (pcnt[i] > 0)
        {
        t= i + pcnt[i];
        ts = prm1[i];
        prm1[i] = prm1[t];
        prm1[t] = ts;
        pEven = ! pEven;
        }
    }
    i = 0;
    do
    {
      pcnt[i] = pcnt[i] + 1;
      if (i + pcnt[i] > 3)
         pcnt[i] = 0;
      more2vary = pcnt[i] == 0;   // carry into the next counter
      i = i + 1;
    } while (more2vary && i < 4);

    // True only when the carry passed all four counters, as when (3,2,1,0) rolls over to
    // (0,0,0,0).
    pLast = more2vary && i == 4;
    pVec.let(prm1[0], prm1[1], prm1[2], prm1[3]);
  }

  /**
   * Undoes every transformQ and transformM applied to the copy; M0 and qq keep their values.
   */
  public static void setStartingPosition()
  {
    copyPoints(va,vb,oa);
    sFrc = 1;     // return to original size
  }

  /**
   * Builds the 8-cell family with construction 7, then prints the four simplex points and, for
   * each one, another point of its block that adjacent finds at the same distances from the other
   * three.
   */
  public static void main(String[] args)
  {
    setFamily(fmly433,7);
    writeLn(" ** ");
    writeLn("vrtx : "+smp0.toString());
    writeLn("edge : "+smp1.toString());
    writeLn("face : "+smp2.toString());
    writeLn("cell : "+smp3.toString());
    writeLn(" ");
    writeLn("vrtx*: "+pnts[adjacent(TETRA)].toString());
    writeLn("edge*: "+pnts[adjacent(CUBE)].toString());
    writeLn("face*: "+pnts[adjacent(OCTA)].toString());
    writeLn("cell*: "+pnts[adjacent(DODECA)].toString());
  }

  /**
   * Shared pattern of the constructions: cut the pool back to the cell block, append new vertices
   * at va..vb, link them at their shortest distance, and append the working copy. Here the scale
   * factor is 0, so every edge centre becomes a vertex once; the 8-cell family gives its 32 edge
   * centres.
   */
  private static void crCnstE0F1C1()      // Generate edge midpoint construction

  {
    cnst = cnstE0F1C1;

    double sc1 = 0.0;

    // Cutting back to c3b drops the previous construction, so va always starts right after the
    // centre blocks.
    regPNum(c3b);
    va=pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=pNum;
    // Edge offsets are relative to va, which lets getProjection apply them to the copy at oa.
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Scans linearly for the closest point while skipping any within Geom.eps() of d0, so d0's own
   * copy in the range is never picked. Returns -1 when nothing qualifies, including for an empty
   * range.
   */
  private static int nearestDiff(int lo, int hi, Vector d0)
  {
      //returns index of nearest point to d0 at distance > eps
      double n0,n1;
      int ne;
      n0 = Geom.max();
      ne = -1;
      for (int i = lo;  i <= hi;  i++)
      {
          n1 = Vector.absDiff(d0, pnts[i]);
          if (Geom.eps() < n1 && n1 < n0)
          {
              n0 = n1;
              ne = i;
          }
      }
      return ne;
  } // nearestDiff

  /**
   * The cell centres become the vertices, each appended once.
   */
  private static void crCnstE1F1C0()      // Generate cell centre construction

  {
    cnst = cnstE1F1C0;

    double sc3 = 0.0;

    regPNum(c3b);
      va = PolyMngr.pNum+1;
        scale(c3a,c3b,c0a,c0b,sc3);
    vb=pNum;
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Collects the 600-cell vertices in three groups. The first group keeps only the even
   * arrangements, and its four entries are distinct, so it gives 12 arrangements × 8 sign choices
   * of the three nonzero entries = 96 points. Adding the 8 points of (±2,0,0,0) and the 16 of
   * (±1,±1,±1,±1) gives the 120 in the title. np moves past each group, so notIn screens repeats
   * only within the group being built.
   */
  private static void crFmly335()

  {
    fmly = fmly335;

    int pg = 0,np = 1;

//** even permutations of (+-(sr5+1)/2, +-1, +-(sr5-1)/2, 0)

    double n0 = (sr5 + 1)/2, n1 = 1.0, n2 = (sr5 - 1)/2;

    initPerm(n0, n1, n2, 0.0);
    do {
        nextPerm();
        if (pEven)
        {
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
        }
    } while (!pLast);

//**** permutations of (+-2, 0, 0, 0)

    np = pg + 1;

    double sv = 2;

    // The 24 arrangements of (2,0,0,0) contain only 4 distinct ones, so notIn keeps 4 × 2 signs =
    // 8 points.
    initPerm(sv, 0.0, 0.0, 0.0);
    do {
        nextPerm();
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
    } while (!pLast);


//**** (+-1, +-1, +-1, +-1)

    np = pg + 1;

    initVari(+1, +1, +1, +1);
    do {
        nextVari();
        if (notIn(np,pg,vVec))
            pnts[++pg].let(vVec);
    } while (!vLast);

//**** centres of edges, faces and cells

    regPNum(pg);
    // The edges must exist before crCentre, which finds each vertex's neighbours through this list
    // relative to c0a.
    c0a=1;c0b=pNum;crEdges(c0a,c0b);
    crCentre(c0a,c0b,EDGE);
    c1a=c0b+1;c1b=pNum;
    crCentre(c0a,c0b,TRIANGLE);
    c2a=c1b+1;c2b=pNum;
    // Code 0 is TETRA, so the cell centres come from triples of neighbours.
    crCentre(c0a,c0b,0);
    c3a=c2b+1;c3b=pNum;
    charSimpl();
}

  /**
   * Works in two stages. Face centres (sc2 = 0) first form provisional vertices at va..vb. Then,
   * for each cell centre, the nearest of those points are moved toward it by the family's sc3 and
   * appended after vb. The second stage is copied down over va, replacing the first.
   */
  private static void crCnstE1F0CX()      // Generate face centre & scaled cell construction

  {
    cnst = cnstE1F0CX;

    double sc2 = 0.0, sc3 = 1.0;
    if(fmly==fmly333)
        sc3 = 3.0/7.0;
    if(fmly==fmly334)
        sc3 = 9-6*sr2;
    if(fmly==fmly335)
        sc3 = (6*sr5-3)/19.0;
    if(fmly==fmly343)
        sc3 = 3.0/5.0;
    if(fmly==fmly433)
        sc3 = 1.0/2.0;
    if(fmly==fmly533)
        sc3 = (sr5+10)/19.0;
    regPNum(c3b);
      va=PolyMngr.pNum+1;
      scale(c2a,c2b,c0a,c0b,sc2);
    vb=PolyMngr.pNum;
      int np = vb+1;
      scale(c3a,c3b,va,vb,sc3);
      int ko = PolyMngr.pNum;
      // The destination va lies below the source np and copyPoints walks upward, so each source
      // slot is read before any write can reach it.
      copyPoints(np,ko,va);
    // The new vb marks the end of the moved block, and regPNum drops the stale tail behind it.
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Returns the index of the closest point in lo..hi, distance zero included; ties keep the lower
   * index, and an empty range returns lo.
   */
  private static int nearest(int lo, int hi, Vector d0)
  {
      // finds nearest point to a sample point.
    int i,ne;
    double n0,n1;
    n0 = Geom.max();
    ne = lo;
    for (i = lo;  i <= hi;  i++)
    {
        n1 = Vector.absDiff(d0, pnts[i]);
        if (n1 < n0)
        {
            n0 = n1;
            ne = i;
        }
    }
    return ne;
  }

  public static int getNumberOfColoring()
  {
    return coloNum;
  }

  /**
   * Copies hi-lo+1 point values in ascending order; nothing is copied when hi < lo.
   */
  private static void copyPoints(int lo, int hi, int by)
  {
    int i,np;

    np = hi-lo+1;
    for (i = 0;  i < np;  i++)
      pnts[by+i].let(pnts[lo+i]);
  }

  /**
   * Places five mutually equidistant points. With n0 = 1/√5, any two of the first four differ by 2
   * in two coordinates, a distance of √8. The fifth point differs from each of them by 1, 1, 1 and
   * 5·n0, a distance of √(3 + 25/5) = √8, so all 10 pairs become edges.
   */
  private static void crFmly333()

  {
    fmly = fmly333;

    int i = 0;
    double n0 = 1.0/sr5;

      pnts[++i].let(+1,+1,+1,-n0);
      pnts[++i].let(-1,-1,+1,-n0);
      pnts[++i].let(+1,-1,-1,-n0);
      pnts[++i].let(-1,+1,-1,-n0);
      pnts[++i].let(0,0,0,4*n0);

    regPNum(i);
    c0a=1;c0b=pNum;crEdges(c0a,c0b);
    crCentre(c0a,c0b,EDGE);
    c1a=c0b+1;c1b=pNum;
    crCentre(c0a,c0b,TRIANGLE);
    c2a=c1b+1;c2b=pNum;
    crCentre(c0a,c0b,TETRA);
    c3a=c2b+1;c3b=pNum;
    charSimpl();
}

  private static void write(String buffer)
  {
    System.out.print(buffer);
  }

  /**
   * Like crEdges, but appends after the current eNum instead of restarting the list; the edge
   * length is taken from pnts[lo]'s nearest other point.
   */
  private static void crEdgesCnt(int lo, int hi)

  {
    crEdgesCnt(lo,hi,minPLen(lo,hi,pnts[lo]));
  }

  /**
   * Edge centres (sc1 = 0) form the first stage and are then pulled toward the face centres by
   * sc2, following the two-stage pattern of crCnstE1F0CX.
   */
  private static void crCnstE0FXC1()      // Generate edge centre & scaled face construction

  {
    cnst = cnstE0FXC1;

    double sc1 = 0.0, sc2 = 1.0;

    if((fmly==fmly333)||(fmly==fmly334)||(fmly==fmly335))
        sc2 = 2.0/5.0;
    if(fmly==fmly343) sc2 = 6*sr2-8;
    if(fmly==fmly433) sc2 = 1.0/2.0;
    if(fmly==fmly533) sc2 = (sr5+9)/19.0;
    regPNum(c3b);
      va=pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=pNum;
      int np = vb+1;
      scale(c2a,c2b,va,vb,sc2);
      int ko = pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Returns the largest norm in lo..hi, or 0 for an empty range; setConstruction stores it as pRad
   * to fit drawings to the area.
   */
  private static double radius(int lo, int hi)

  {
    double n0 = 0.0,n1;
    int i;

    for (i = lo;  i <= hi;  i++)
    {
      n1 = pnts[i].abs();
      if (n1 > n0)
        n0 = n1;
    }
    return n0;
  }

  /**
   * Places the eight unit points on the axes; crEdges links only pairs at the minimum distance √2,
   * so the 4 opposite pairs at distance 2 are left out, giving 28 - 4 = 24 edges.
   */
  private static void crFmly334()

  {
    fmly = fmly334;

    int i = 0;

    pnts[++i].let(1,0,0,0);
    pnts[++i].let(-1,0,0,0);
    pnts[++i].let(0,1,0,0);
    pnts[++i].let(0,-1,0,0);
    pnts[++i].let(0,0,1,0);
    pnts[++i].let(0,0,-1,0);
    pnts[++i].let(0,0,0,1);
    pnts[++i].let(0,0,0,-1);

    regPNum(i);
    c0a=1;c0b=pNum;crEdges(c0a,c0b);
    crCentre(c0a,c0b,EDGE);
    c1a=c0b+1;c1b=pNum;
    crCentre(c0a,c0b,TRIANGLE);
    c2a=c1b+1;c2b=pNum;
    crCentre(c0a,c0b,TETRA);
    c3a=c2b+1;c3b=pNum;
    charSimpl();
  }

  public static int getDefaultColoring()
  {
    return coloDef;
  }

  /**
   * which must lie in 0..coloNum-1, or the array access throws ArrayIndexOutOfBoundsException.
   */
  public static String getNameOfColoring(int which)
  {
    return coloName[which];
  }

  /**
   * Scaled face centres form the first stage, and the points nearest each cell centre are then
   * moved by sc3 and copied down to va.
   */
  private static void crCnstE1FXCX()      // Generate scaled face & scaled cell construction

  {
    cnst = cnstE1FXCX;

    double sc2=1, sc3=1;

    if (fmly==fmly333)
    { sc2=1.0/4.0;sc3=1.0/2.0;}
    if (fmly==fmly334)
    { sc2=1.0/4.0;sc3=2-sr2;}
    if (fmly==fmly335)
    { sc2=1.0/4.0;sc3=(sr5-1)/2.0;}
    if (fmly==fmly343)
    { sc2=(3*sr2-2)/7.0;sc3=(2*sr2+13)/23.0;}
    if (fmly==fmly433)
    { sc2=sr2-1.0;sc3=(sr2+3)/7.0;}
    if (fmly==fmly533)
    { sc2=(sr5+1)/6.0;sc3=(3*sr5+18)/31.0;}

    regPNum(c3b);
      va=PolyMngr.pNum+1;
      scale(c2a,c2b,c0a,c0b,sc2);
    vb=PolyMngr.pNum;
      int np = vb+1;
      int ko;

      scale(c3a,c3b,va,vb,sc3);
      ko=PolyMngr.pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  private static void crEdgesCnt(int lo, int hi, double el)

  {
    crEdges0(lo,hi,el,eNum);
  }

  public static int getSelectedFamily()
  {
    return fmly;
  }

  /**
   * Runs three stages, scaling toward edge, face and cell centres in turn; after each later stage
   * the new points are copied down to va and the pool is cut at the new vb.
   */
  private static void crCnstEXFXCX()      // Generate scaled edge, face & cell construction

  {
    cnst = cnstEXFXCX;

    double sc1 = 1.0, sc2 = 1.0, sc3 = 1.0;
    if(fmly==fmly333)
        sc2 = 1.0/2.0;
    if(fmly==fmly334)
        sc2 = 1.0/2.0;
    if(fmly==fmly335)
        sc2 = 1.0/2.0;
    if(fmly==fmly343)
        sc2 = 2.0-sr2;
    if(fmly==fmly433)
        sc2 = (sr2+3)/7.0;
    if(fmly==fmly533)
        sc2 = (sr5+5)/10.0;


    if(fmly==fmly333)
        sc3 = 3.0/5.0;
    if(fmly==fmly334)
        sc3 = (9-3*sr2)/7.0;
    if(fmly==fmly335)
        sc3 = 3*sr5-6;
    if(fmly==fmly343)
        sc3 = (6*sr2-3)/7.0;
    if(fmly==fmly433)
        sc3 = (sr2+11)/17.0;
    if(fmly==fmly533)
        sc3 = (5*sr5+40)/59.0;

    if(fmly==fmly333)
        sc1 = 1.0/3.0;
    if(fmly==fmly334)
        sc1 = 1.0/3.0;
    if(fmly==fmly335)
        sc1 = 1.0/3.0;
    if(fmly==fmly343)
        sc1 = 1.0/3.0;
    if(fmly==fmly433)
        sc1 = sr2-1;
    if(fmly==fmly533)
        sc1 = sr5/5.0;

    regPNum(c3b);
      va=PolyMngr.pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=PolyMngr.pNum;
      int np = vb+1;
      int ko;

      scale(c2a,c2b,va,vb,sc2);
      ko=PolyMngr.pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
      np = vb+1;
      scale(c3a,c3b,va,vb,sc3);
      ko=PolyMngr.pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Grows the zoom by 5% unless the result would reach 10: from 1, the 47th step gives about 9.91
   * and the 48th, about 10.4, is refused.
   */
  public static void incScalingFactor()
  {
     double nw=sFrc*1.05;
     if (nw < 10)
        sFrc = nw;
  }

  public static void oneScalingFactor()
  {
     sFrc = 1;
  }

  public static int getNumberOfFamilies()
  {
    return fmlyNum;
  }

  private static void writeLn(String buffer)
  {
    System.out.println(buffer);
  }

  /**
   * Shrinks the zoom by 5% unless the result would fall to 0.1 or below: from 1, the 47th step
   * gives about 0.101 and the 48th, about 0.096, is refused.
   */
  public static void decScalingFactor()
  {
     double nw=sFrc/1.05;
     if (nw>0.1)
         sFrc = nw;
  }

  /**
   * Sets the pool length directly; builders discard points by lowering it, since slots are reused
   * rather than cleared.
   */
  private static void regPNum(int i)
  {
      pNum = i;
      if (pNum > pMX)
      {
          pMX = pNum;
          writeLn("..pNum = "+pNum);
      }
  }

  /**
   * Returns true when dd lies at least Geom.eps() from every point in start..last; for an empty
   * range the minimum stays at Geom.max(). Builders call it before appending so that a block holds
   * no repeats.
   */
  private static boolean notIn(int start, int last, Vector dd)

  {
    double n0 = Geom.max();
    double n1;

    for (int i = start;  i <= last;  i++)
    {
      n1 = Vector.absDiff(dd, pnts[i]);
        if (n1 < n0) n0 = n1;
    }
    return n0 >= Geom.eps();
  }

  public static void initProjection()
  /* Restart the edge sequence returned by getProjection. */
  {
    eInd = 1;
  }

  /**
   * Worked example: left 0, top 0, right 400 and bottom 300 give a centre of (200, 150) and aRad =
   * 150.
   */
  public static void setArea(int left, int top, int right, int bottom)
  {
    uCnt = 0.5*(left+right);
    vCnt = 0.5*(top+bottom);
    aRad = 0.5*Math.min(right-left,bottom-top);
  }

  /**
   * Tests every pair i < j, so the work grows with the square of the block size, and lengths are
   * matched with Geom.equ. Edges are numbered from ne+1 and regENum sets eNum to the final count,
   * even when no pair matched.
   */
  private static void crEdges0(int np,int kp,double el, int ne)
// Generate all edges among points np..kp separated by length el
  {
    for (int i = np; i < kp; i++)
      for (int j = i+1; j <= kp; j++)
          if (Geom.equ(Vector.absDiff(pnts[i],pnts[j]),el))
            {
              ne = ne+1;
              // New edges get the default colour, matching the reset of colo in setConstruction.
              edge[ne][0] = coloDef;//colour
              edge[ne][1] = (short) (i-np);
              edge[ne][2] = (short) (j-np);
            }
      regENum(ne);
  }

  /**
   * Uses the family's own vertex block as va..vb without cutting the pool; the copy starts right
   * after the cell centres, and regPNum(ob) sets the pool end there.
   */
  private static void crCnstE1F1C1()      // Generate basic construction

  {
    cnst = cnstE1F1C1;

    va=c0a;
    vb=c0b;
    crEdges(va,vb);
    oa=c3b+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Points nearest each edge centre are moved toward it by the family's sc1 and become the new
   * vertices.
   */
  private static void crCnstEXF1C1()      // Generate scaled edge construction

  {
    cnst = cnstEXF1C1;

    double sc1 = 1.0;
    if((fmly==fmly333)||(fmly==fmly334)||(fmly==fmly335))
        sc1 = 1.0/3.0;
    if(fmly==fmly343)
        sc1 = 1.0/3.0;
    if(fmly==fmly433)
        sc1 = sr2-1;
    if(fmly==fmly533)
        sc1 = sr5/5.0;
    regPNum(c3b);
      va=pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=pNum;
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Edge centres form the first stage, and the points nearest each cell centre are then moved by
   * sc3 and copied down to va.
   */
  private static void crCnstE0F1CX()      // Generate edge centre & scaled cell construction

  {
    cnst = cnstE0F1CX;

    double sc1 = 0.0, sc3 = 1.0;
    if(fmly==fmly333)
        sc3 = 1.0/3.0;
    if(fmly==fmly334)
        sc3 = sr2-1;
    if(fmly==fmly335)
        sc3 = sr5/5.0;
    if(fmly==fmly343)
        sc3 = 2-sr2;
    if(fmly==fmly433)
        sc3 = 1.0/2.0;
    if(fmly==fmly533)
        sc3 = (sr5+5)/10.0;
    regPNum(c3b);
      va=pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=pNum;
      int np = vb+1;
      scale(c3a,c3b,va,vb,sc3);
      int ko = pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * theFamily is not consulted; every family shares the same 15 names.
   */
  public static String getNameOfConstruction(int theFamily, int theConstruction)

  {
    return cnstName[theConstruction];
  }

  /**
   * Needs a family built first, since every construction reads the block bounds c0a..c3b. An
   * unknown index falls back to the basic construction. Afterwards it resets the colouring,
   * measures pRad, resets the zoom and prints the block bounds.
   */
  public static void setConstruction(int which)

  {
    writeLn(".. ==================================================");
    switch (which)
      {
        case cnstE1F1C1 :
          crCnstE1F1C1();
          break;
        case cnstE0F1C1 :
          crCnstE0F1C1();
          break;
        case cnstEXF1C1 :
          crCnstEXF1C1();
          break;
        case cnstE1F0C1 :
          crCnstE1F0C1();
          break;
        case cnstE1FXC1 :
          crCnstE1FXC1();
          break;
        case cnstE1F1C0 :
          crCnstE1F1C0();
          break;
        case cnstE1F1CX :
          crCnstE1F1CX();
          break;
        case cnstE0FXC1 :
          crCnstE0FXC1();
          break;
        case cnstEXFXC1 :
          crCnstEXFXC1();
          break;
        case cnstE0F1CX :
          crCnstE0F1CX();
          break;
        case cnstEXF1CX :
          crCnstEXF1CX();
          break;
        case cnstE1F0CX :
          crCnstE1F0CX();
          break;
        case cnstE1FXCX :
          crCnstE1FXCX();
          break;
        case cnstE0FXCX :
          crCnstE0FXCX();
          break;
        case cnstEXFXCX :
          crCnstEXFXCX();
          break;
        default:
          crCnstE1F1C1();
      }
    // New edges already carry colour coloDef, so resetting colo to the default keeps the two in
    // step.
    colo = getDefaultColoring();
    // Measured on va..vb, so transforms applied to the copy do not change the fit.
    pRad=radius(va,vb);
    sFrc = 1;
    writeLn(".. ~~~~~~~~~~~~~~~~~~");
    writeLn(".. pRad = "+pRad);
    writeLn(".. vNum = "+vNum);
    writeLn(".. eNum = "+eNum);
    writeLn(".. eLen = "+minPLen(va,vb,pnts[va]));
    writeLn(".. c0a = "+c0a+"  c0b = "+c0b);
    writeLn(".. c1a = "+c1a+"  c1b = "+c1b);
    writeLn(".. c2a = "+c2a+"  c2b = "+c2b);
    writeLn(".. c3a = "+c3a+"  c3b = "+c3b);
    writeLn(".. va = "+va+"  vb = "+vb);
    writeLn(".. oa = "+oa+"  ob = "+ob);
  }    //setConstruction

  /**
   * Next edge for getProjection to return; initProjection sets it back to 1.
   */
  private static int eInd;

  /**
   * Maps the current edge of the working copy to screen coordinates, using only the x and y
   * components. With aRad = 200, pRad = 2 and sFrc = 1, eFc = 0.95·200/2 = 95, so a point with x =
   * 1 and y = -0.5 lands at (uCnt + 95, vCnt - 47.5) before rounding. After the last edge it
   * reports colour -1, so callers can loop until they see it.
   */
  public static void getProjection(int[] aEli)      // returns a line segment

  {
// aEli[0] is the colour, or -1 when no edges remain; aEli[1..4] are the end point coordinates
    double eFc;
    int i3,i4;

    if (eInd > eNum)
        aEli[0] = -1;
    else
    {
        eFc = 0.95*sFrc*aRad/pRad;
        aEli[0] = edge[eInd][0];
        i3 = oa+edge[eInd][1];
        i4 = oa+edge[eInd][2];
        eInd++;
        aEli[1] = Geom.round(uCnt + eFc*pnts[i3].x);
        aEli[2] = Geom.round(vCnt + eFc*pnts[i3].y);
        aEli[3] = Geom.round(uCnt + eFc*pnts[i4].x);
        aEli[4] = Geom.round(vCnt + eFc*pnts[i4].y);
    }
  } //getProjection

  /**
   * Collects each vertex v's neighbours into ac through the edge list, which must be relative to
   * lo; ac holds up to 15 of them. For every choice of 2 to 5 neighbours, according to gn, it
   * forms (1 - m·n0)·v + n0·(sum of the chosen neighbours). The result is kept only if each chosen
   * neighbour lies as far from it as v does. Cube example: v at the origin, neighbours on the unit
   * axes and n0 = 1/2 give (0.5,0.5,0.5), which is √0.75 from all four.
   */
  private static void crCentre(int lo, int hi, int gn)

// Append the distinct centres of the figures of type gn around the points of block [lo..hi]

  {
      int[] ac = new int[16];
      int aci,nj,nk,nm,i,j,k;
      double uEps,n0,n1,n2,n3,n4,n5;
      int np,nv;

      aci = 0;
      n0=0;
      np=pNum;
      nv=pNum+1;
      if (gn==DECAGON)
          n0=(sr5+3)/2.0;
      if (gn==OCTAGON)
          n0=(sr2+2)/2.0;
      if (gn==HEXAGON)
          n0=(2)/2.0;
      if (gn==PENTAGON)
          n0=(5+sr5)/10.0;
      if (gn==SQUARE)
          n0=(2)/4.0;
      if (gn==TRIANGLE)
          n0=(2)/6.0;
      if (gn==EDGE)
          n0=(2)/4.0;
      if (gn==TETRA)
          n0 = (2)/8.0;
      if (gn==HEXA)
          n0=(2)/4.0;
      if (gn==OCTA)
          n0 = (2)/8.0;
      if (gn==DODECA)
          n0=(3+sr5)/4.0;
      if (gn==ICOSA)
          n0=(5+sr5)/20.0;
      if (gn==CUBOCTA)
          n0=(2)/4.0;
      if (gn==ICODOD)
          n0=(3+sr5)/4.0;
      for (k = lo;  k<= hi;  k++)
      {
          aci=0;
          vVec.let(pnts[k]);
          for (i = 1;  i <= eNum;  i++)
          {
            if (lo+edge[i][1] == k)
            {
              aci=aci+1;
              ac[aci]= lo+edge[i][2];
            }
            if (lo+edge[i][2] == k)
            {
              aci=aci+1;
              ac[aci]= lo+edge[i][1];
            }
          }
          // Each edge is met from both of its ends; notIn keeps a single midpoint.
          if (gn==EDGE)  // hyperedge midpoints
          for (i = 1;  i <= aci;  i++)
          {
              uVec.let(vVec);
              uVec.add(pnts[ac[i]]);
              uVec.div(2.0);
              if (notIn(nv,np,uVec))
                  pnts[++np].let(uVec);
          }
          // For a triangle, n0 = 1/3 gives the centroid (v+a+b)/3; for a square, n0 = 1/2 gives
          // (a+b)/2, the centre of the square spanned by v and two of its neighbours.
          if (gn<=TRIANGLE)  // figure midpoints
          for (j = 1;  j <= aci-1;  j++)
          for (i = j+1;  i <= aci;  i++)
          {
              uVec.let(vVec);
              uVec.mul(1-2*n0);
              uVec.add(n0, pnts[ac[j]]);
              uVec.add(n0, pnts[ac[i]]);
              // uEps is the candidate's distance from v; n1 and n2 must be zero within tolerance,
              // meaning both neighbours lie at that same distance.
              uEps = Vector.absDiff(vVec, uVec);
              n1 = Vector.absDiff(pnts[ac[j]],uVec)-uEps;
              n2 = Vector.absDiff(pnts[ac[i]],uVec)-uEps;
              if (Geom.is0(n1) && Geom.is0(n2))
              if (notIn(nv,np,uVec))
                  pnts[++np].let(uVec);
          }
          if (gn==TETRA||gn==HEXA||gn==DODECA)  //figure midpoints
          for (j = 1;  j <= aci-2;  j++)
          for (i = j+1;  i <= aci-1;  i++)
          for (nj = i+1;  nj <= aci;  nj++)
          {
              uVec.let(vVec);
              uVec.mul(1-3*n0);
              uVec.add(n0, pnts[ac[j]]);
              uVec.add(n0, pnts[ac[i]]);
              uVec.add(n0, pnts[ac[nj]]);
              uEps = Vector.absDiff(vVec, uVec);
              n1 = Vector.absDiff(pnts[ac[j]],uVec)-uEps;
              n2 = Vector.absDiff(pnts[ac[i]],uVec)-uEps;
              n3 = Vector.absDiff(pnts[ac[nj]],uVec)-uEps;
              if (Geom.is0(n1) && Geom.is0(n2) && Geom.is0(n3))
              if (notIn(nv,np,uVec))
                  pnts[++np].let(uVec);
          }
          if (gn==OCTA || gn==CUBOCTA||gn==ICODOD)  //figure centres
          for (j = 1;  j <= aci-3;  j++)
          for (i = j+1;  i <= aci-2;  i++)
          for (nj = i+1;  nj <= aci-1;  nj++)
          for (nk = nj+1;  nk <= aci;  nk++)
          {
              uVec.let(vVec);//base point
              uVec.mul(1-4*n0);
              uVec.add(n0, pnts[ac[j]]);
              uVec.add(n0, pnts[ac[i]]);
              uVec.add(n0, pnts[ac[nj]]);
              uVec.add(n0, pnts[ac[nk]]);
              uEps = Vector.absDiff(vVec, uVec);
              n1 = Vector.absDiff(pnts[ac[j]],uVec)-uEps;
              n2 = Vector.absDiff(pnts[ac[i]],uVec)-uEps;
              n3 = Vector.absDiff(pnts[ac[nj]],uVec)-uEps;
              n4 = Vector.absDiff(pnts[ac[nk]],uVec)-uEps;
              if (Geom.is0(n1) && Geom.is0(n2) && Geom.is0(n3) && Geom.is0(n4))
              if (notIn(nv,np,uVec))
                  pnts[++np].let(uVec);
          }
          if (gn==ICOSA)  //figure centres
          for (j = 1;  j <= aci-4;  j++)
          for (i = j+1;  i <= aci-3;  i++)
          for (nj = i+1;  nj <= aci-2;  nj++)
          for (nk = nj+1;  nk <= aci-1;  nk++)
          for (nm = nk+1;  nm <= aci;  nm++)
          {
              uVec.let(vVec);
              uVec.mul(1-5*n0);
              uVec.add(n0, pnts[ac[j]]);
              uVec.add(n0, pnts[ac[i]]);
              uVec.add(n0, pnts[ac[nj]]);
              uVec.add(n0, pnts[ac[nk]]);
              uVec.add(n0, pnts[ac[nm]]);
              uEps = Vector.absDiff(vVec, uVec);
              n1 = Vector.absDiff(pnts[ac[j]],uVec)-uEps;
              n2 = Vector.absDiff(pnts[ac[i]],uVec)-uEps;
              n3 = Vector.absDiff(pnts[ac[nj]],uVec)-uEps;
              n4 = Vector.absDiff(pnts[ac[nk]],uVec)-uEps;
              n5 = Vector.absDiff(pnts[ac[nm]],uVec)-uEps;
              if (Geom.is0(n1) && Geom.is0(n2) && Geom.is0(n3) && Geom.is0(n4) && Geom.is0(n5))
              if (notIn(nv,np,uVec))
                  pnts[++np].let(uVec);
          }
      }
      // Moves the pool end past the centres appended here, which the caller then reads as the new
      // block end.
      regPNum(np);
  } //crCentre

  public static int getSelectedColoring()
  {
    return colo;
  }

  /**
   * The 16 sign choices of (1,1,1,1) are all distinct, so no notIn check is made; edges have
   * length 2, faces are found as SQUARE and cells as HEXA.
   */
  private static void crFmly433()

  {
    fmly = fmly433;

    int i = 0;

    initVari(1,1,1,1);
    do {
        nextVari();
            pnts[++i].let(vVec);  //[0],empty
    } while (!vLast);

    regPNum(i);
    c0a=1;c0b=pNum;crEdges(c0a,c0b);

    crCentre(c0a,c0b,EDGE);
    c1a=c0b+1;c1b=pNum;
    crCentre(c0a,c0b,SQUARE);
    c2a=c1b+1;c2b=pNum;
    crCentre(c0a,c0b,HEXA);
    c3a=c2b+1;c3b=pNum;
    charSimpl();
  }

  public static String getTitleOfFamily(int theFamily)

  {
    return fmlyTitle[theFamily];
  }

  /**
   * vcnt marks zero entries with 0 so that nextVari never varies their sign: (2,0,0,0) yields 2
   * sign choices and (1,1,1,1) yields 16.
   */
  private static void initVari(double w, double x, double y, double z)

  {
    int i0 = 0;

    vari[0] = w;
    vari[1] = x;
    vari[2] = y;
    vari[3] = z;
    do
    {
      vcnt[i0] = Geom.is0(vari[i0])?0:1;
      i0 = i0 + 1;
    } while (! (i0 == 4));
    vLast = false;
  }

  private static void initVari(Vector dat)
  {
      initVari(   dat.getW(),  dat.getX(),
                  dat.getY(),  dat.getZ()  );
     }

  /**
   * Restarts the edge list at 0, taking the edge length as the distance from pnts[np] to its
   * nearest other point in the block.
   */
  private static void crEdges(int np, int kp)

// Generate edges as points np..kp separated by minimum distance

  {
    crEdges0(np,kp,minPLen(np,kp,pnts[np]),0);
  }

  private static void crEdges(int np, int kp, double el)
  {
    crEdges0(np,kp,el,0);
  }

  /**
   * el is the distance from the first centre to its nearest point in np..kp, and it is used for
   * every centre, so all centres are taken to share it. sc = 0 yields each centre once and sc = 1
   * the points themselves. For example, centre (0,0,0,0), point (1,1,0,0) and sc = 0.25 give
   * (0.25,0.25,0,0). Repeats are screened only among the points appended in this call.
   */
  private static void scale(int lo, int hi, int np, int kp, double sc)

// For each centre in lo..hi, append the nearest points of np..kp moved towards it, keeping fraction sc of the distance
  {
    int pg = pNum, nv = pNum+1;
    double el = minPLen(np,kp,pnts[lo]);

    for (int i = lo;  i <= hi;  i++)
      for (int j = np;  j <= kp;  j++)
      {
        vVec.let(pnts[j]);
        vVec.sub(pnts[i]);
        if (Geom.equ(vVec.abs(), el))
        {
          vVec.mul(sc);
          vVec.add(pnts[i]);
          if (notIn(nv,pg,vVec))
            pnts[++pg].let(vVec);
        }
      }
    regPNum(pg);
  }

  public static int getSelectedConstruction()
  {
    return cnst;
  }

  /**
   * Includes distance zero; returns Geom.max() for an empty range.
   */
  private static double minLen(int lo, int hi, Vector d0)
  {
      // finds shortest distance to a sample point
    int i;
    double n0,n1;
    n0 = Geom.max();
    for (i = lo;  i <= hi;  i++)
    {
        n1 = Vector.absDiff(d0, pnts[i]);
        if (n1 < n0)
            n0 = n1;
    }
    return n0;
  }

  /**
   * Distances below Geom.eps() are skipped, so when d0 is taken from the range, the result is its
   * nearest-neighbour distance, which crEdges uses as the edge length; returns Geom.max() when
   * nothing qualifies.
   */
  private static double minPLen(int lo, int hi, Vector d0)
  {
      // finds shortest non-zero distance to a sample point
    int i;
    double n0,n1;
    n0 = Geom.max();
    for (i = lo;  i <= hi;  i++)
    {
        n1 = Vector.absDiff(d0, pnts[i]);
            if (Geom.eps() <= n1 && n1 < n0)
            n0 = n1;
    }
    return n0;
  }

  /**
   * Sets eNum directly; crEdges0 calls it with its final count.
   */
  private static void regENum(int i)
  {
        eNum = i;
        if (eNum > eMX)
      {
            eMX = eNum ;
            writeLn("..eNum = "+eNum);
        }
  }

  /**
   * ic picks the block and rotates smp0 to smp3 so that uVec is that block's simplex point and
   * aVec, bVec and cVec are the other three. The first match in index order is returned, or -1
   * when none exists.
   */
  private static int adjacent(int ic)
  {
    // finds a point of block ic, other than the simplex point, at the same distances from the other simplex points
    int hi,i,lo;
    double n0,n1,n2,n3,n4,n5;

    lo=0;
    hi=0;
    if (ic==TETRA)
    {
      lo = c0a;
      hi = c0b;
      uVec.let(smp0); aVec.let(smp1); bVec.let(smp2); cVec.let(smp3);
    }
    if (ic==CUBE)
    {
      lo = c1a;
      hi = c1b;
      uVec.let(smp1); aVec.let(smp2); bVec.let(smp3); cVec.let(smp0);
    }
    if (ic==OCTA)
    {
      lo = c2a;
      hi = c2b;
      uVec.let(smp2); aVec.let(smp3); bVec.let(smp0); cVec.let(smp1);
    }
    if (ic==DODECA)
    {
      lo = c3a;
      hi = c3b;
      uVec.let(smp3); aVec.let(smp0); bVec.let(smp1); cVec.let(smp2);
    }
    n0=Vector.absDiff(aVec,uVec);
    n1=Vector.absDiff(bVec,uVec);
    n2=Vector.absDiff(cVec,uVec);

    for(i = lo; i <= hi; i++)
    {
      vVec.let(pnts[i]);
      if (!Vector.equ(vVec, uVec))
      {
        n3=Vector.absDiff(aVec,vVec);
        n4=Vector.absDiff(bVec,vVec);
        n5=Vector.absDiff(cVec,vVec);
        if (Geom.equ(n3,n0) && Geom.equ(n4,n1) && Geom.equ(n5,n2))
          return i;
      }
    }
    return -1;
  } // adjacent

  /**
   * Points nearest each cell centre are moved toward it by the family's sc3 and become the new
   * vertices.
   */
  private static void crCnstE1F1CX()      // Generate scaled cell construction

  {
    cnst = cnstE1F1CX;

    double sc3 = 1.0;
    if(fmly==fmly333)
        sc3 = 1.0/5.0;
    if(fmly==fmly334)
        sc3 = (2*sr2-1)/7.0;
    if(fmly==fmly335)
        sc3 = (2*sr5+1)/19.0;
    if(fmly==fmly343)
        sc3 = sr2-1;
    if(fmly==fmly433)
        sc3 = sr2-1;
    if(fmly==fmly533)
        sc3 = (2*sr5+3)/11.0;

    regPNum(c3b);
    va=pNum+1;
    scale(c3a,c3b,c0a,c0b,sc3);
    vb=pNum;
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Scaled edge points form the first stage; the points nearest each cell centre are then moved by
   * sc3 and copied down to va.
   */
  private static void crCnstEXF1CX()      // Generate scaled edge & scaled cell construction

  {
    cnst = cnstEXF1CX;

    double sc1=1, sc3=1;

    if (fmly==fmly333)
    { sc1=1.0/3.0;sc3=3.0/7.0;}
    if (fmly==fmly334)
    { sc1=1.0/3.0;sc3=9-6*sr2;}
    if (fmly==fmly335)
    { sc1=1.0/3.0;sc3=(6*sr5-3)/19.0;}
    if (fmly==fmly343)
    { sc1=1.0/3.0;sc3=(9-3*sr2)/7.0;}
    if (fmly==fmly433)
    { sc1=sr2-1.0;sc3=(sr2+3)/7.0;}
    if (fmly==fmly533)
    { sc1=sr5/5.0;sc3=(4*sr5+15)/29.0;}

    regPNum(c3b);
      va=PolyMngr.pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=PolyMngr.pNum;
      int np = vb+1;
      int ko;

      scale(c3a,c3b,va,vb,sc3);
      ko=PolyMngr.pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Clears only pLast; pcnt is not reset here, and a completed 24-call cycle of nextPerm already
   * leaves it at zero.
   */
  private static void initPerm(double w, double x, double y, double z)

  {
    prm0[0] = w;
    prm0[1] = x;
    prm0[2] = y;
    prm0[3] = z;
    pLast = false;
  }

  private static void initPerm(Vector dat)

  {
      initPerm(dat.getW(),dat.getX(),dat.getY(),
                            dat.getZ());
  }

  /**
   * Collects the 120-cell vertices in seven groups; the last three groups keep only the even
   * arrangements. np moves past each group, so repeats are screened within a group only. Faces are
   * found as PENTAGON and cells as DODECA.
   */
  private static void crFmly533()

  {
    fmly = fmly533;

    int pg = 0,np = 1;

//** permutations of (+-2, +-2, 0, 0)

    initPerm(2,2,0,0);

    do {
        nextPerm();
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
    } while (!pLast);

//**** sr5 1 1 1

    np = pg + 1;

    initPerm(sr5, 1.0, 1.0, 1.0);
    do {
        nextPerm();
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
    } while (!pLast);

//**** s s s (3-sr5)/2

    np = pg + 1;

    double s = (sr5+1)/2;

    initPerm(s, s, s, (3-sr5)/2);
    do {
        nextPerm();
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
    } while (!pLast);

//**** ss tt tt tt

    np = pg + 1;

    double ss = (3+sr5)/2, tt = (sr5-1)/2;

    initPerm(ss, tt, tt, tt);
    do {
        nextPerm();
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
    } while (!pLast);

//**** even permutations of ss (3-sr5)/2 1 0

    np = pg + 1;

    initPerm(ss, (3-sr5)/2, 1, 0);
    do {
        nextPerm();
        if (pEven)
        {
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
        }
    } while (!pLast);

//**** even permutations of sr5 tt s 0

    np = pg + 1;

    initPerm(sr5, tt, s, 0);
    do {
        nextPerm();
        if (pEven)
        {
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
        }
    } while (!pLast);


//**** even permutations of 2 1 s tt

    np = pg + 1;

    initPerm(2,1,s,tt);
    do {
        nextPerm();
        if (pEven)
        {
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
        }
    } while (!pLast);

    regPNum(pg);
    c0a=1;
    c0b=pNum;
    crEdges(c0a,c0b);
    crCentre(c0a,c0b,EDGE);
    c1a=c0b+1;
    c1b=pNum;
    crCentre(c0a,c0b,PENTAGON);
    c2a=c1b+1;
    c2b=pNum;
    crCentre(c0a,c0b,DODECA);
    c3a=c2b+1;
    c3b=pNum;
      charSimpl();
  }

  /**
   * An index outside the coloName range falls back to the default. Index 0 or 1 recolours every
   * edge. Indices 2 to 5 colour the edges near any point of the vertex, edge, face or cell block;
   * 6 to 9 colour the edges near that block's simplex point only.
   */
  public static void setColor(int which)

  {
    if (which < 0 || which >= getNumberOfColoring())
        which = getDefaultColoring();
    colo = which;
    int lo = 0,hi = -1;
    if (which==2)
    {lo=c0a;hi=c0b;
        cVec.let(pnts[lo]);}
    if (which==3)
    {lo=c1a;hi=c1b;
        cVec.let(pnts[lo]);}
    if (which==4)
    {lo=c2a;hi=c2b;
     cVec.let(pnts[lo]);}
    if (which==5)
    {lo=c3a;hi=c3b;
     cVec.let(pnts[lo]);}
    if (which==6)
    {lo=c0a;hi=c0b;
     cVec.let(smp0);}
    if (which==7)
    {lo=c1a;hi=c1b;
     cVec.let(smp1);}
    if (which==8)
    {lo=c2a;hi=c2b;
     cVec.let(smp2);}
    if (which==9)
    {lo=c3a;hi=c3b;
     cVec.let(smp3);}
    // st is the distance from cVec to its nearest construction vertex plus tolerance; for 2 to 5,
    // cVec is the first point of the block, so all block points are taken to share that distance.
    double st = minPLen(va,vb,cVec)+Geom.eps();
    if((which==0)||(which==1))
    {
    for (int i = 1; i<=eNum; i++)
       {edge[i][0]=(short)which;}
    }
    // An edge takes the colour when both ends lie within st of the same block point; edges
    // matching no block point keep the colour they had.
    if (which==2||which==3||which==4||which==5)
    {
    for (int k = lo; k<=hi; k++)
    for (int i = 1; i<=eNum; i++)
       {
        aVec.let(pnts[va+edge[i][1]]);
        bVec.let(pnts[va+edge[i][2]]);
        double n1=Vector.absDiff(aVec, pnts[k]);
        double n2=Vector.absDiff(bVec, pnts[k]);
        if(n1<st && n2<st)
          edge[i][0]=(short)which;
        }
    }
    if (which==6||which==7||which==8||which==9)
    {
    for (int i = 1; i<=eNum; i++)
       {
        aVec.let(pnts[va+edge[i][1]]);
        bVec.let(pnts[va+edge[i][2]]);
        double n1=Vector.absDiff(aVec, cVec);
        double n2=Vector.absDiff(bVec, cVec);
        if(n1<st && n2<st)
          edge[i][0]=(short)which;
        }
    }
  } //setColor

  /**
   * Face centres (sc2 = 0) become the vertices, each appended once.
   */
  private static void crCnstE1F0C1()      // Generate face centre construction
  {
    cnst = cnstE1F0C1;

    double sc2 = 0.0;

    regPNum(c3b);
    va=pNum+1;
      scale(c2a,c2b,c0a,c0b,sc2);
    vb=pNum;
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  public static String getNameOfFamily(int which)
  {
    return fmlyName[which];
  }

  /**
   * Rebuilds the pool from index 1: the family builder overwrites points and edges, and
   * setConstruction then builds on the fresh blocks. An unknown family index falls back to the
   * 8-cell.
   */
  public static void setFamily(int which, int theConstruction)
  {
    switch (which)
      {
        case fmly333 :
          crFmly333();
          break;
        case fmly334 :
          crFmly334();
          break;
        case fmly335 :
          crFmly335();
          break;
        case fmly343 :
          crFmly343();
          break;
        case fmly433 :
          crFmly433();
          break;
        case fmly533 :
          crFmly533();
          break;
        default:
          crFmly433();
      }
    setConstruction(theConstruction);
  }

  /**
   * Keeps the construction now selected.
   */
  public static void setFamily(int which)
  {
    setFamily(which, cnst);
  }

  /**
   * Must run after the four block bounds are set. nearest accepts distance zero, so each simplex
   * point is the closest one in its block.
   */
  private static void charSimpl()
  {
    // simplex of a cell centre and the nearest face centre, edge centre and vertex
    smp3.let(pnts[c3a]);
    smp2.let(pnts[nearest(c2a,c2b,smp3)]);
    smp1.let(pnts[nearest(c1a,c1b,smp2)]);
    smp0.let(pnts[nearest(c0a,c0b,smp1)]);
  }

  /**
   * Counts each polygon kind around the construction vertices from how far crCentre extends the
   * pool, then cuts the pool back to np so the next count starts clean.
   */
  private static void listOfFaces()
  {
    int np = pNum;
    crCentre(va,vb,TRIANGLE);
    int n3 = pNum-np;
    writeLn("..3gon : "+n3);
    regPNum(np);
    crCentre(va,vb,SQUARE);
    int n4 = pNum-np;
    writeLn("..4gon : "+n4);
    regPNum(np);
    crCentre(va,vb,PENTAGON);
    int n5 = pNum-np;
    writeLn("..5gon : "+n5);
    regPNum(np);
    crCentre(va,vb,HEXAGON);
    int n6 = pNum-np;
    writeLn("..6gon : "+n6);
    regPNum(np);
    crCentre(va,vb,OCTAGON);
    int n8 = pNum-np;
    writeLn("..8gon : "+n8);
    regPNum(np);
    crCentre(va,vb,DECAGON);
    int n10 = pNum-np;
    writeLn("..Agon : "+n10);
    regPNum(np);
  }

  public static int getNumberOfConstructions(int theFamily)
  {
    return cnstNum;
  }

  /**
   * qq and rr are each reset with let0 and letU, and rr is redrawn while Vector.equ reports it
   * equal to qq. M1 is built from the pair and Geom.deg(0.1), then multiplied by M0 and stored
   * back, so M0 accumulates over calls for transformM to apply.
   */
  public static void setTrafoM()
  {
    qq.let0();
    qq.letU();
    do {
        rr.let0();
        rr.letU();
    } while (Vector.equ(qq, rr));
    M1.let(qq, rr, Geom.deg(0.1));
    M1.mul(M0);
    M0.let(M1);
  }

  /**
   * Unlike setTrafoQ, the shift is not divided by sFrc, and a nonzero shift replaces M0 instead of
   * composing with it.
   */
  public static void setTrafoM(int shiftU, int shiftV)
  {
      // A zero shift sets M0, the transform that transformM applies, to the identity.
      if (shiftU == 0 && shiftV == 0)
          M0.let1();
      else
      {
          rr.let(pRad,0.50*shiftU*pRad/aRad,
                      0.50*shiftV*pRad/aRad,0);//+ve
          qq.let(pRad,-0.50*shiftU*pRad/aRad,
                      -0.50*shiftV*pRad/aRad,0);//-ve
          M0.let(qq, rr);
      }
  }

  /**
   * Works in place on the working copy, so successive calls compound until setStartingPosition.
   */
  public static void transformM()
  {
      for (int i = oa;  i <= ob;  i++)
          pnts[i].mul(M0);
  }

  /**
   * The 24 arrangements of (s,s,0,0) hold 6 distinct patterns, each with 4 sign choices, giving
   * the 24 vertices in the title; cells are found as OCTA.
   */
  private static void crFmly343()

  {
    fmly = fmly343;

    int pg = 0,np = 1;

//** permutations of (+-s, +-s, 0, 0)

    double s = (sr5+1)/2;

    initPerm(s, s, 0.0, 0.0);
    do {
        nextPerm();
        initVari(pVec);
        do {
            nextVari();
            if (notIn(np,pg,vVec))
                pnts[++pg].let(vVec);
        } while (!vLast);
    } while (!pLast);

    regPNum(pg);
    c0a=1;c0b=pNum;crEdges(c0a,c0b);
    crCentre(c0a,c0b,EDGE);
    c1a=c0b+1;c1b=pNum;
    crCentre(c0a,c0b,TRIANGLE);
    c2a=c1b+1;c2b=pNum;
    crCentre(c0a,c0b,OCTA);
    c3a=c2b+1;c3b=pNum;
    charSimpl();
  }

  /**
   * Points nearest each face centre are moved toward it by the family's sc2 and become the new
   * vertices.
   */
  private static void crCnstE1FXC1()      // Generate scaled face construction

  {
    cnst = cnstE1FXC1;

    double sc2=1.0;

    if (fmly==fmly333)
    {sc2=1.0/4.0;}
    if (fmly==fmly334)
    {sc2=1.0/4.0;}
    if (fmly==fmly335)
    {sc2=1.0/4.0;}
    if (fmly==fmly343)
    {sc2=(3*sr2-2)/7.0;}
    if (fmly==fmly433)
    {sc2=sr2-1.0;}
    if (fmly==fmly533)
    {sc2=(sr5+1)/6.0;}

    regPNum(c3b);
      va=pNum+1;
      scale(c2a,c2b,c0a,c0b,sc2);
    vb=pNum;
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Scaled edge points form the first stage and are then pulled toward the face centres by s2 and
   * copied down to va.
   */
  private static void crCnstEXFXC1()      // Generate scaled edge & scaled face construction

  {
    cnst = cnstEXFXC1;

    double s1 = 1.0, s2 = 1.0;

    if((fmly==fmly333)||(fmly==fmly334)||(fmly==fmly335))
        { s1 = 1.0/3.0; s2 = 1.0/2.0;}
    if(fmly==fmly343)
        { s1 = 1.0/3.0; s2 = 2-sr2;}
    if(fmly==fmly433)
        { s1 = sr2-1; s2 = (sr2+3)/7.0;}
    if(fmly==fmly533)
        { s1 = sr5/5; s2 = (sr5+5)/10.0;}
    regPNum(c3b);
      va=pNum+1;
      scale(c1a,c1b,c0a,c0b,s1);
    vb=pNum;
      int np = vb+1;
      int ko;

      scale(c2a,c2b,va,vb,s2);
      ko=pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Runs three stages: edge centres, then scaling toward the faces, then toward the cells, with
   * each later stage copied down to va.
   */
  private static void crCnstE0FXCX()

  // Generate edge centre, scaled face & scaled cell construction.
  {
    cnst = cnstE0FXCX;

    double sc1=0, sc2=1, sc3=1;

    if (fmly==fmly333)
    { sc2=0.4; sc3=5.0/9.0;}
    if (fmly==fmly334)
    { sc2=0.4; sc3=(25-10*sr2)/17.0;}
    if (fmly==fmly335)
    { sc2=0.4; sc3=(10*sr5-15)/11.0;}
    if (fmly==fmly343)
    { sc2=6*sr2-8; sc3=(4*sr2+7)/17.0;}
    if (fmly==fmly433)
    { sc2=0.5; sc3=2.0/3.0;}
    if (fmly==fmly533)
    { sc2=(sr5+9.)/19.0; sc3=(sr5+10.0)/15.0;}

    regPNum(c3b);
      va=PolyMngr.pNum+1;
      scale(c1a,c1b,c0a,c0b,sc1);
    vb=PolyMngr.pNum;
      int np = vb+1;
      int ko;

      scale(c2a,c2b,va,vb,sc2);
      ko=PolyMngr.pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
      np = vb+1;
      scale(c3a,c3b,va,vb,sc3);
      ko=PolyMngr.pNum;
      copyPoints(np,ko,va);
    vb=va+ko-np;
    regPNum(vb);
    crEdges(va,vb);
    oa=vb+1;
    copyPoints(va,vb,oa);
    ob=oa+vb-va;
    regPNum(ob);
    vNum=vb-va+1;
  }

  /**
   * Writes the current sign choice to vVec, then advances vcnt like a binary counter. Turning +1
   * into -1 stops the carry, while -1 back to +1 carries on, and a 0 entry always carries. vLast
   * is set when the carry passes all four entries: on the 16th call for (1,1,1,1) and on the 2nd
   * for (2,0,0,0).
   */
  private static void nextVari()

  {
    int k0;
    boolean more2vary;

    vVec.let(vcnt[0]*vari[0], vcnt[1]*vari[1],
            vcnt[2]*vari[2], vcnt[3]*vari[3]);

    k0 = 0;
    do
    {
      vcnt[k0] = -vcnt[k0];
      more2vary = vcnt[k0] >= 0;   // carry into the next sign
      k0 = k0 + 1;
    } while (more2vary && k0 < 4);
    vLast = more2vary && k0 == 4;
  }
}

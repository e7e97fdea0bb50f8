/*
 * Draws the polytope into an offscreen image and copies that image to the screen. A background
 * thread polls the flags set by the control panels. In RMod it applies a transformation,
 * occasionally chosen afresh at random, and redraws every cycle. In HMod the thread only polls,
 * and mouse drags turn the shape instead. The methods touching the image or the drag origin are
 * synchronized on this panel, so the thread and mouse or resize handling never draw at the same
 * time.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

class GraphPanel extends Panel implements ComponentListener,
          MouseListener,MouseMotionListener,Runnable
{
 Thread rl;
 Graphics gr;
 Image im;
 Dimension size;

 int[] seg=new int[5];

 int x0,y0;

 Cursor crs0=new Cursor(Cursor.DEFAULT_CURSOR);
 Cursor crs1=new Cursor(Cursor.HAND_CURSOR);
 /**
  * The chance per RMod cycle that transformPolytope picks a new random transformation before
  * applying it.
  */
 double prob=0.03;

 synchronized void transformPolytope()
 {
  if(Math.random()<prob)
  {PolyMngr.setTrafoM();}
  PolyMngr.transformM();
 }

 /**
  * run keeps looping only while rl is its own thread. Clearing rl, or calling start again, ends
  * the old loop after its current cycle.
  */
 public void stop()
 {rl=null;
 }

 /**
  * Each flag set by the other panels is cleared when handled, before the values it reports are
  * read, so a change made meanwhile stays pending. A single redraw at the end covers all the
  * changes.
  */
 synchronized void handleEvents()
 {
  boolean redraw=false;
  if(Polytope.cFam) //change family
  {Polytope.cFam=false;
   PolyMngr.setFamily(Polytope.sFam,Polytope.sCns);
   Polytope.name.setText(PolyMngr.getTitleOfFamily(Polytope.sFam));
   // A new family or construction resets the colouring scheme to its default and zeroes the drag
   // origin.
   Polytope.sCol=Polytope.dCol;
   redraw=true;
   x0=y0=0;
  }

  if(Polytope.cCns) //change construction
  {Polytope.cCns=false;
   PolyMngr.setConstruction(Polytope.sCns);
   Polytope.sCol=Polytope.dCol;
   redraw=true;
   x0=y0=0;
  }

  if(Polytope.cCol)
  {Polytope.cCol=false;
   PolyMngr.setColor(Polytope.sCol);
   redraw=true;
  }

  if(Polytope.cStr)
  {PolyMngr.setStartingPosition();
   redraw=true;
   Polytope.cStr=false;
  }

  if(Polytope.cMod)//change mode
  {Polytope.cMod=false;
   redraw=true;
   // Toggles between the two modes; the hand cursor marks the mode where dragging turns the shape.
   if(Polytope.sMod==Polytope.HMod)
   {Polytope.sMod=Polytope.RMod;setCursor(crs0);}
   else
   {Polytope.sMod=Polytope.HMod;setCursor(crs1);}
  }

  if(Polytope.xCol)
  {
   redraw=true;
   Polytope.xCol=false;
 }

 if(Polytope.xInc)
 {PolyMngr.incScalingFactor();
  redraw=true;
  Polytope.xInc=false;
 }

 if(Polytope.xDec)
 {PolyMngr.decScalingFactor();
  redraw=true;
  Polytope.xDec=false;
 }

 if(Polytope.xScl)
 {PolyMngr.oneScalingFactor();
  redraw=true;
  Polytope.xScl=false;
 }

  if(redraw)
   {drawPolytope();}
 }

public synchronized void componentShown(ComponentEvent e){}
public synchronized void mouseClicked(MouseEvent e){}

public synchronized void mousePressed(MouseEvent e)
 {
  if(Polytope.sMod==Polytope.HMod)
   {
    // Records where the drag starts, so the first drag step is measured from the press point.
    x0=e.getX();
    y0=e.getY();
   }
 }

public synchronized void mouseDragged(MouseEvent e)
 {
  if(Polytope.sMod==Polytope.HMod)
   {
    // Redraws even in RMod, where the pointer position is ignored.
    transformPolytope(e.getX(),e.getY());
   }
   drawPolytope();
 }

public synchronized void  componentResized(ComponentEvent e)
 {
  size=getSize();
  // The image is rebuilt at the new size. If createImage returns null, drawing is skipped and gr
  // keeps its previous image.
  im=createImage(size.width,size.height);
  if(im!=null)
    {gr=im.getGraphics();
     drawPolytope();
    }
 }

public synchronized void componentHidden(ComponentEvent e){ }

public synchronized void mouseReleased(MouseEvent e)
 {
  if(Polytope.sMod==Polytope.HMod)
   {
    transformPolytope(e.getX(),e.getY());
   }
   drawPolytope();
 }

public synchronized void mouseMoved(MouseEvent e){}

 GraphPanel()
 {
  addMouseListener(this);
  addMouseMotionListener(this);
  addComponentListener(this);
  x0=y0=0;
 }

 public synchronized void componentMoved(ComponentEvent e){}

 public synchronized void paint(Graphics g)
 { repaint();}

 synchronized void drawPolytope()
 {
  size=getSize();
  gr.setColor(ColorMngr.getPal(0));
  gr.fillRect(0,0,size.width-1,size.height-1);
  PolyMngr.setArea(0,0,size.width,size.height);//set canvas
  // Line segments are drawn in the order getProjection delivers them, each over the background
  // fill.
  PolyMngr.initProjection();
  // getProjection fills seg with a palette slot and two line endpoints. A slot of -1 ends the list.
  while(true)
    {
     PolyMngr.getProjection(seg);
        if(seg[0]==-1){break;}
     // Skips any segment whose slot maps to the same table colour as the background slot 0, since
     // it would be invisible.
     if(ColorMngr.getInd(seg[0])==ColorMngr.getInd(0)) //transparency
      {continue;}
     gr.setColor(ColorMngr.getPal(seg[0]));
     gr.drawLine(seg[1],seg[2],seg[3],seg[4]);
    }
    // Once the image is complete, schedules a copy to the screen.
    repaint();
 }

 private  static void writeLn(String s)
 {
  System.out.println(s);
 }

 private static void write(String s)
 {
  System.out.print(s);
 }

 public synchronized void mouseEntered(MouseEvent e){}
 public synchronized void mouseExited(MouseEvent e){}

 public synchronized void update(Graphics g)
  {
  if(im!=null)
    {g.drawImage(im,0,0,null);}
   }

 public void start()
 {rl=new Thread(this);
  rl.start();
 }

 public void run()
 {
  // On the first run, before any resize event, the image is created here so drawPolytope has
  // something to draw into.
  if(im==null)
  {
    size=getSize();
    im=createImage(size.width,size.height);
    gr=im.getGraphics();
    drawPolytope();
  }
  Thread t=Thread.currentThread();

  while(rl==t)
   {
      // Pending flags are handled before any transformation, so panel changes apply within one
      // sleep interval.
      handleEvents();
      if(Polytope.sMod==Polytope.RMod)
       {
        transformPolytope();
        drawPolytope();
      try{Thread.sleep(Polytope.RSlp);}catch(InterruptedException e){}
       }
      else
      {try{Thread.sleep(Polytope.HSlp);}catch(InterruptedException e){}}
    }
 }

 synchronized void transformPolytope(int x1,int y1)
  {
   // The step is relative to the last recorded point. For example, moving from (100,100) to
   // (105,98) passes (5,-2), and then (105,98) becomes the origin for the next step.
   PolyMngr.setTrafoM(x1-x0,y1-y0);
   PolyMngr.transformM();
   x0=x1;
   y0=y1;
  }

 }

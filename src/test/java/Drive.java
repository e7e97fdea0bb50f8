import java.awt.Button;
import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** Drives the viewer as a user does: controls raise flags, handleEvents applies them. */
class Drive {
  /** Starts the standalone viewer and stops its drawing thread, so a test alone moves the shape. */
  static void startHalted() throws Exception {
    Polytope.main(new String[0]);
    halt();
  }

  static void halt() throws InterruptedException {
    Thread t=Polytope.grph.rl;
    Polytope.grph.stop();
    if(t!=null) t.join();
  }

  static void press(Button b) {
    b.dispatchEvent(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel()));
    Polytope.grph.handleEvents();
  }

  static void choose(Choice c,int i) {
    c.select(i);
    c.dispatchEvent(new ItemEvent(c,ItemEvent.ITEM_STATE_CHANGED,c.getItem(i),ItemEvent.SELECTED));
    Polytope.grph.handleEvents();
  }

  /** The projected edges {colour,x1,y1,x2,y2}, read while the drawing thread is kept out. */
  static List<int[]> edges() {
    List<int[]> l=new ArrayList<>();
    synchronized(Polytope.grph==null?Drive.class:Polytope.grph) {
      PolyMngr.initProjection();
      while(true) {
        int[] mm=new int[5];
        PolyMngr.getProjection(mm);
        if(mm[0]==-1) return l;
        l.add(mm);
      }
    }
  }

  /** How many projected edges carry palette slot c. */
  static int colour(int c) {
    int n=0;
    for(int[] e:edges()) if(e[0]==c) n++;
    return n;
  }

  /** Largest horizontal distance of an edge end from the centre of a 2000 pixel square. */
  static double span() {
    PolyMngr.setArea(0,0,2000,2000);
    double m=0;
    for(int[] e:edges()) m=Math.max(m,Math.max(Math.abs(e[1]-1000),Math.abs(e[3]-1000)));
    return m;
  }

  static String out(Runnable r) {
    PrintStream o=System.out;
    ByteArrayOutputStream b=new ByteArrayOutputStream();
    System.setOut(new PrintStream(b,true));
    try { r.run(); } finally { System.setOut(o); }
    return b.toString();
  }
}

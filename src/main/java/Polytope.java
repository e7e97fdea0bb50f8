/*
 * Starts the same display either as an applet (init, start, stop, destroy) or as a standalone
 * window through main, with a ControlPanel on the left and a GraphPanel below a family title. Its
 * static fields are the state shared between the panels: counts and current selections seeded from
 * PolyMngr when the class loads, plus booleans that the control panel's listeners set to true.
 * prog records which of the two ways the program was started.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class Polytope extends Applet {
  static boolean    prog;
  static ControlPanel     cntr;
  static GraphPanel     grph;
  static Panel          rgth;
  static Label          name;
  static Frame          wndw;
  static final int RMod=0;
  static final int HMod=1;
  static final int RSlp=50;
  static final int HSlp=1;
  static final int Prob=30;
  static boolean cFam=true;
  /**
   * Static fields are initialized in declaration order, so sFam is read before nCns is computed
   * for that family.
   */
  static int  nFam=PolyMngr.getNumberOfFamilies();
  static int  sFam=PolyMngr.getSelectedFamily();
  static boolean cCns=true;
  static int  nCns=PolyMngr.getNumberOfConstructions(sFam);
  static int  sCns=PolyMngr.getSelectedConstruction();
  static boolean cCol=true;
  static int  nCol=PolyMngr.getNumberOfColoring();
  static int  sCol=PolyMngr.getSelectedColoring();
  static boolean cStr=false;
  static boolean cMod=false;
  /**
   * Motion mode starts at RMod; RMod and HMod are the two mode values.
   */
  static int  sMod=RMod;
  static boolean xCol=false;
  static int  dCol=PolyMngr.getDefaultColoring();
  static boolean xInc=false;
  static boolean xDec=false;
  static boolean xScl=false;

  /**
   * The applet host calls stop when the page is left; the graph panel handles the actual stopping.
   */
  public void stop() {
    grph.stop();
  }

  public void destroy() {
    remove(cntr);
    remove(grph);
  }

  public static void main(String args[]) {
   prog=true;
   // The initial family and construction are loaded before any panel is built.
   PolyMngr.setFamily(sFam,sCns);
   wndw=new Frame("Uniform Polytopes");
   wndw.setBounds(100,100,800,600);
   wndw.setLayout(new BorderLayout());
   cntr=new ControlPanel();  
   wndw.add(cntr,BorderLayout.WEST);
  rgth=new Panel();wndw.add(rgth,BorderLayout.CENTER);rgth.setLayout(new BorderLayout());
  name=new Label(PolyMngr.getTitleOfFamily(sFam),Label.CENTER);name.setForeground(Color.blue);name.setBackground(Color.cyan);
  rgth.add(name,BorderLayout.NORTH);
  grph=new GraphPanel();rgth.add(grph,BorderLayout.CENTER);
   // Closing the window goes through WinClosing, which ends the JVM.
   wndw.addWindowListener(new WinClosing());
   wndw.show();
   // In window mode nothing else will call start, so the graph panel is started here after the
   // frame is shown.
   grph.start();
  }

  public void start()
  {
    // The applet host calls start after init and again after each stop; grph is created in init.
    grph.start();
  }

  public void init() {
   // false marks the applet path; main sets true.
   prog=false;
   PolyMngr.setFamily(sFam,sCns);  
   setLayout(new BorderLayout());
   cntr=new ControlPanel();
   add(cntr,BorderLayout.WEST);
   rgth=new Panel();add(rgth,BorderLayout.CENTER); rgth.setLayout(new BorderLayout());
   name=new Label(PolyMngr.getTitleOfFamily(sFam),Label.CENTER);name.setForeground(Color.blue);name.setBackground(Color.cyan);
   rgth.add(name,BorderLayout.NORTH);
   grph=new GraphPanel();rgth.add(grph,BorderLayout.CENTER);
  }
}

// Example host for the applet: does what an applet viewer does and no more. It puts a Polytope
// in a Frame, calls init, shows the frame and calls start; closing the window calls stop and
// destroy and ends the run. Run it after the build: java -cp target/classes examples/AppletHost.java
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AppletHost {
  public static void main(String[] args) {
    Frame f=new Frame("Uniform Polytopes");
    Polytope p=new Polytope();
    f.add(p);
    f.setBounds(100,100,800,600);
    p.init();
    f.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        p.stop();
        p.destroy();
        System.exit(0);
      }
    });
    f.setVisible(true);
    p.start();
  }
}

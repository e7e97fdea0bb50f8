/*
 * Runs the standalone viewer in a child JVM, sends its window a closing event and expects exit
 * status 0. The child exits with 3 only if it is still alive ten seconds after the close, so a
 * close that does not end the run shows up as a wrong status instead of a timeout.
 */
import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class CloseTest {
  /** Child program: the standalone viewer, closed through its window after a while. */
  public static void main(String[] args) throws Exception {
    Polytope.main(args);
    Thread.sleep(1500);
    Polytope.wndw.dispatchEvent(new WindowEvent(Polytope.wndw,WindowEvent.WINDOW_CLOSING));
    Thread.sleep(10000);
    System.exit(3);
  }

  @Test
  public void closingTheWindowEndsWithStatusZero() throws Exception {
    Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java","-cp",
        System.getProperty("java.class.path"),"CloseTest").redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
    assertTrue(p.waitFor(60,TimeUnit.SECONDS));
    assertEquals(0,p.exitValue());
  }
}

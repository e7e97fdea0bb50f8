/*
 * Drives the viewer's buttons, choices and mouse handlers through Drive and checks the shape,
 * colours, scale and mode they leave. The viewer starts once with its drawing thread halted, so
 * only Drive's handleEvents calls apply control flags. Each test begins from family 4,
 * construction 0.
 */
import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ControlsTest {
  static PolyPanel pol;
  static ColoringPanel cng;
  static ColorPanel col;

  @BeforeClass
  public static void start() throws Exception {
    Drive.startHalted();
    pol=Polytope.cntr.pPol;
    cng=Polytope.cntr.pCng;
    col=Polytope.cntr.pCol;
  }

  @Before
  public void eightCellBasic() {
    Drive.choose(pol.fam,4);
    Drive.choose(pol.cns,0);
  }

  @Test
  public void familyRebuildsWithTheCurrentConstructionAndTitle() {
    // Construction 5 and colouring button 0 are set first, so the family switch shows what it
    // keeps. The construction survives, while the colouring returns to the default, which puts all
    // 32 edges on slot 1.
    Drive.choose(pol.cns,5);
    Drive.press(cng.btt[0]);
    Drive.choose(pol.fam,1);
    assertEquals(1,PolyMngr.getSelectedFamily());
    assertEquals(5,PolyMngr.getSelectedConstruction());
    assertEquals(PolyMngr.getTitleOfFamily(1),Polytope.name.getText());
    assertEquals(15,pol.cns.getItemCount());
    assertEquals(5,pol.cns.getSelectedIndex());
    assertEquals(PolyMngr.getDefaultColoring(),Polytope.sCol);
    List<int[]> e=Drive.edges();
    assertEquals(32,e.size());
    for(int[] x:e) assertEquals(1,x[0]);
    // Each family's title must contain the brace part of its name, from '{' onward.
    for(int f=0;f<6;f++) {
      Drive.choose(pol.fam,f);
      String n=PolyMngr.getNameOfFamily(f);
      assertTrue(Polytope.name.getText().contains(n.substring(n.indexOf('{'))));
    }
  }

  @Test
  public void constructionGivesItsVertexAndEdgeCounts() {
    // Building construction 4 prints its vertex count of 96, which Drive.out captures.
    String log=Drive.out(()->Drive.choose(pol.cns,4));
    assertTrue(log.contains(".. vNum = 96\n"));
    assertEquals(288,Drive.edges().size());
  }

  @Test
  public void colouringButtonsRecolourTheEdges() {
    Drive.press(cng.btt[9]);
    // Colouring 9 puts 12 of the 32 edges on slot 9.
    assertEquals(12,Drive.colour(9));
    Drive.press(cng.btt[0]);
    for(int[] e:Drive.edges()) assertEquals(0,e[0]);
    // With every edge on slot 0 the image must be all that colour; the check skips the last row
    // and column.
    BufferedImage im=(BufferedImage)Polytope.grph.im;
    for(int x=0;x<im.getWidth()-1;x++)
      for(int y=0;y<im.getHeight()-1;y++) assertEquals(ColorMngr.getPal(0).getRGB(),im.getRGB(x,y));
  }

  @Test
  public void paletteButtonStepsItsSlotAndRedraws() {
    int c=ColorMngr.getInd(0);
    // The button advances slot 0 by one index and repaints itself and the background; the slot is
    // set back afterwards for later tests.
    Drive.press(col.btt[0]);
    assertEquals(c+1,ColorMngr.getInd(0));
    assertEquals(ColorMngr.getPal(0),col.btt[0].getBackground());
    assertEquals(ColorMngr.getPalInv(0),col.btt[0].getForeground());
    assertEquals(ColorMngr.getPal(0).getRGB(),((BufferedImage)Polytope.grph.im).getRGB(1,1));
    ColorMngr.setPal(0,c);
  }

  @Test
  public void scalingButtonsGrowShrinkAndReset() {
    double s=Drive.span();
    Drive.press(pol.inc);
    // One increase scales the span by 1.05, with one pixel of tolerance for rounded edge ends. Two
    // decreases then give s/1.05, and the reset button restores s exactly.
    assertEquals(1.05*s,Drive.span(),1);
    Drive.press(pol.dec);
    Drive.press(pol.dec);
    assertEquals(s/1.05,Drive.span(),1);
    Drive.press(pol.scl);
    assertEquals(s,Drive.span(),0);
  }

  @Test
  public void startingPositionRestoresShapeAndScale() {
    List<int[]> a=Drive.edges();
    // A turn plus an enlargement changes the edges, and the starting-position button must bring
    // back both shape and scale exactly.
    PolyMngr.setTrafoM();
    PolyMngr.transformM();
    Drive.press(pol.inc);
    assertFalse(Arrays.deepEquals(a.toArray(),Drive.edges().toArray()));
    Drive.press(pol.str);
    assertArrayEquals(a.toArray(),Drive.edges().toArray());
  }

  @Test
  public void movingButtonTogglesHandModeWhichStandsStill() throws Exception {
    Polytope.grph.start();
    try {
      // The event is dispatched without handleEvents, so the running thread must apply it. The
      // loop waits up to 2 s (100 × 20 ms).
      pol.mod.dispatchEvent(new ActionEvent(pol.mod,ActionEvent.ACTION_PERFORMED,""));
      for(int i=0;i<100&&Polytope.sMod!=1;i++) Thread.sleep(20);
      assertEquals(1,Polytope.sMod);
      assertEquals(Cursor.HAND_CURSOR,Polytope.grph.getCursor().getType());
      List<int[]> a=Drive.edges();
      // In hand mode the shape must not move by itself for a full second.
      Thread.sleep(1000);
      assertArrayEquals(a.toArray(),Drive.edges().toArray());
    } finally {
      // Halting in finally keeps the thread stopped for other tests even when an assertion fails.
      Drive.halt();
    }
    Drive.press(pol.mod);
    assertEquals(0,Polytope.sMod);
    assertEquals(Cursor.DEFAULT_CURSOR,Polytope.grph.getCursor().getType());
  }

  @Test
  public void dragTurnsAndAStillClickDoesNot() {
    if(Polytope.sMod!=1) Drive.press(pol.mod);
    GraphPanel g=Polytope.grph;
    List<int[]> a=Drive.edges();
    // A drag of 30 by 10 pixels turns the shape, while a press and release at one spot must leave
    // it unchanged.
    g.mousePressed(mouse(MouseEvent.MOUSE_PRESSED,100,100));
    g.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED,130,110));
    g.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED,130,110));
    List<int[]> b=Drive.edges();
    assertFalse(Arrays.deepEquals(a.toArray(),b.toArray()));
    g.mousePressed(mouse(MouseEvent.MOUSE_PRESSED,50,50));
    g.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED,50,50));
    assertArrayEquals(b.toArray(),Drive.edges().toArray());
    Drive.press(pol.mod);
  }

  /**
   * The event has click count 1, no modifiers and no popup trigger, and targets the drawing panel.
   */
  static MouseEvent mouse(int id,int x,int y) {
    return new MouseEvent(Polytope.grph,id,0,0,x,y,1,false);
  }
}

/*
 * Builds a panel of four centered gray-on-cyan labels, one per row, whose texts are not stored as
 * literals but rebuilt from the static int arrays by soundOn when the panel is constructed.
 */
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

class SoundPanel extends Panel {

  /**
   * Each array gives one label, one character per entry, so sound1 with 11 entries yields an
   * 11-character text.
   */
  private static int[] sound1 = {1241,1955,1972,2006,1649,1870,544,1360,1394,1343,1275};
  private static int[] sound2 = {1156,1717,1904,1649,1938,1972,1853,1717,1870,1972,544,1887,1734,544,1207,1717,1887,1853,1717,1972,1938,2057};
  private static int[] sound3 = {1428,1445,544,1122,1989,1700,1649,1904,1717,1955,1972};
  private static int[] sound4 = {1904,1938,1887,1819,1088,1853,1649,1972,1768,782,1666,1853,1717,782,1768,1989};


  public SoundPanel() {
    // Four rows with no gaps, filled by the four labels in the order they are added.
    setLayout(new GridLayout(4,1,0,0));
    Label l1 = new Label(soundOn(sound1),Label.CENTER);
    l1.setBackground(Color.cyan);
    l1.setForeground(Color.gray);
    add(l1);
    Label l2 = new Label(soundOn(sound2),Label.CENTER);
    l2.setBackground(Color.cyan);
    l2.setForeground(Color.gray);
    add(l2);
    Label l3 = new Label(soundOn(sound3),Label.CENTER);
    l3.setBackground(Color.cyan);
    l3.setForeground(Color.gray);
    add(l3);
    Label l4 = new Label(soundOn(sound4),Label.CENTER);
    l4.setBackground(Color.cyan);
    l4.setForeground(Color.gray);
    add(l4);
  }

  // each character is stored as its code multiplied by 17
  private static String soundOn(int[] s) {
    // Entries are decoded left to right with integer division, so any remainder is dropped; an
    // empty array gives an empty label.
    String p="";
    for( int i=0;i<s.length;i++ )
      p=p+( (char) (s[i]/17) );
    return p;
  }
}

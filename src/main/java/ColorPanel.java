/*
 * Shows ten buttons, one per palette slot, each painted in its slot's colour with a contrasting
 * text colour from ColorMngr. Clicking a button advances that slot to the next table colour and
 * repaints the button. It then raises Polytope.xCol so the drawing thread redraws with the new
 * palette.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPanel extends Panel implements ActionListener
{ Button[] btt=new Button[10];

  int[] bcl=new int[10];

  public ColorPanel()
  {
    Component lbl;
    Container cnt;
    int k;
    // Four rows: the title, then slots 0 and 1, then slots 2 to 5, then slots 6 to 9. The array
    // index of each button equals its palette slot.
    setLayout(new GridLayout(4,1,3,3));
    lbl=new Label("COLOURS",Label.CENTER);
    lbl.setBackground(Color.cyan);
    lbl.setForeground(Color.blue);
    add(lbl);
    cnt=new Panel();
    cnt.setLayout(new GridLayout(1,2,3,0));
    btt[0]=new Button("BackGrnd");
    btt[0].setBackground(ColorMngr.getPal(0));
    btt[0].setForeground(ColorMngr.getPalInv(0));
    btt[0].addActionListener(this);
    cnt.add(btt[0]);
    btt[1]=new Button("Common");
    btt[1].setBackground(ColorMngr.getPal(1));
    btt[1].setForeground(ColorMngr.getPalInv(1));
    btt[1].addActionListener(this);
    cnt.add(btt[1]);
    add(cnt);
    cnt=new Panel();
    cnt.setLayout(new GridLayout(1,4,3,0));
    // These buttons are created without text; their labels are set after both loops have run.
    for(k=2;k<=5;++k)
    {
      btt[k]=new Button();
      btt[k].setBackground(ColorMngr.getPal(k));
      btt[k].setForeground(ColorMngr.getPalInv(k));
      btt[k].addActionListener(this);
      cnt.add(btt[k]);
    }
    add(cnt);
    cnt=new Panel();
    cnt.setLayout(new GridLayout(1,4,3,0));
    for(k=6;k<=9;++k)
    {
      btt[k]=new Button();
      btt[k].setBackground(ColorMngr.getPal(k));
      btt[k].setForeground(ColorMngr.getPalInv(k));
      btt[k].addActionListener(this);
      cnt.add(btt[k]);
    }
    add(cnt);
    // Starred and plain labels match the scheme buttons in ColoringPanel.
    btt[2].setLabel("Vr*");
    btt[3].setLabel("Ed*");
    btt[4].setLabel("Fc*");
    btt[5].setLabel("Cl*");
    btt[6].setLabel("Vr");
    btt[7].setLabel("Ed");
    btt[8].setLabel("Fc");
    btt[9].setLabel("Cl");
  }

  public void actionPerformed(ActionEvent e)
  {
   Object x;
   int k;
   x=e.getSource();
   // Matches the source by identity, so only the clicked button's slot is stepped and recoloured.
   for(k=0;k<10;++k)
    {
    if(x==btt[k])
     {
      ColorMngr.incPal(k);
      btt[k].setBackground(ColorMngr.getPal(k));
      btt[k].setForeground(ColorMngr.getPalInv(k));
     }
    }

    // Raised only after the palette and button colours have changed, so the redraw triggered in
    // GraphPanel.handleEvents already sees the new colour.
    Polytope.xCol=true;

  }

}

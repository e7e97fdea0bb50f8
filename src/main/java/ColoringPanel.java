/*
 * Shows ten buttons that choose a colouring scheme for the polytope, numbered 0 to 9 in button
 * order. A click stores the button's index in Polytope.sCol and raises Polytope.cCol, which the
 * drawing thread picks up to apply that scheme. Unlike ColorPanel, these buttons carry no palette
 * colours; they use the same row layout.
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

class ColoringPanel extends Panel implements ActionListener
{Button[] btt=new Button[10];

 public ColoringPanel()
  {
    Component lbl;
    Container cnt;
    // Title row, then a two-button row, then two rows of four. This mirrors ColorPanel so each
    // scheme button sits in the same place as the matching palette slot.
    setLayout(new GridLayout(4,1,3,3));
    lbl=new Label("COLOURING",Label.CENTER);
    lbl.setBackground(Color.cyan);
    lbl.setForeground(Color.blue);
    add(lbl);
    cnt=new Panel();
    cnt.setLayout(new GridLayout(1,2,3,0));
    btt[0]=new Button("Unvisible");
    btt[0].addActionListener(this);
    cnt.add(btt[0]);
    btt[1]=new Button("Unicolour");
    btt[1].addActionListener(this);
    cnt.add(btt[1]);
    add(cnt);
    cnt=new Panel();
    cnt.setLayout(new GridLayout(1,4,3,0));
    btt[2]=new Button("Vr*");
    btt[2].addActionListener(this);
    cnt.add(btt[2]);
    btt[3]=new Button("Ed*");
    btt[3].addActionListener(this);
    cnt.add(btt[3]);
    btt[4]=new Button("Fc*");
    btt[4].addActionListener(this);
    cnt.add(btt[4]);
    btt[5]=new Button("Cl*");
    btt[5].addActionListener(this);
    cnt.add(btt[5]);
    add(cnt);
    cnt=new Panel();
    cnt.setLayout(new GridLayout(1,4,3,0));
    btt[6]=new Button("Vr");
    btt[6].addActionListener(this);
    cnt.add(btt[6]);
    btt[7]=new Button("Ed");
    btt[7].addActionListener(this);
    cnt.add(btt[7]);
    btt[8]=new Button("Fc");
    btt[8].addActionListener(this);
    cnt.add(btt[8]);
    btt[9]=new Button("Cl");
    btt[9].addActionListener(this);
    cnt.add(btt[9]);
    add(cnt);
  }

  public void actionPerformed(ActionEvent e)
  {
   Object x;
   int k;

   x=e.getSource();

   // The index of the matching button becomes the scheme number. If no button matches, sCol keeps
   // its previous value.
   for(k=0;k<10;++k)
    {
   if(x==btt[k])
    {Polytope.sCol=k;}
    }
   // Set after sCol, so GraphPanel.handleEvents, which clears this flag and passes sCol to
   // PolyMngr.setColor, never takes the old scheme number.
   Polytope.cCol=true;
 }

}

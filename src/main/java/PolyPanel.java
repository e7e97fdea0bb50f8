/*
 * Builds the control column where the user picks a polytope family and a construction and asks for
 * scaling, a return to the starting position or a switch of motion mode. The panel does not act on
 * these choices itself: both listener methods only write selections and request flags into static
 * fields of Polytope and leave them there. Changing the family refills the construction list from
 * PolyMngr and pulls the selected construction index back inside the new count.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PolyPanel extends Panel implements ActionListener,ItemListener {
  Choice fam;
  Choice cns;
  Button mod;
  Button str;
  Button inc;
  Button scl;
  Button dec;

  public PolyPanel() {
    // Five rows, filled in the order of the add calls below: family group, construction group,
    // scaling buttons, start button, mode button.
    setLayout( new GridLayout(5,1,3,3) );
    Panel p=new Panel();
    p.setBackground(Color.cyan);
    p.setLayout( new GridLayout(2,1,3,3) );
    Label l=new Label("FAMILY",Label.CENTER);
    l.setBackground(Color.cyan);
    l.setForeground(Color.blue);
    p.add(l);
    fam=new Choice();
    fam.setBackground(Color.yellow);
    fam.setForeground(Color.red);
    // Names are added in index order, so a Choice index equals the family number that PolyMngr and
    // Polytope.sFam use; the select call below depends on this.
    for( int i=0;i<Polytope.nFam;i++ )
      fam.add(PolyMngr.getNameOfFamily(i));
    fam.select(Polytope.sFam);
    p.add(fam);
    fam.addItemListener(this);
    add(p);

    p=new Panel();
    p.setBackground(Color.cyan);
    p.setLayout( new GridLayout(2,1,3,3) );
    l=new Label("CONSTRUCTION",Label.CENTER);
    l.setBackground(Color.cyan);
    l.setForeground(Color.blue);
    p.add(l);
    cns=new Choice();
    cns.setBackground(Color.yellow);
    cns.setForeground(Color.red);
    // Names come from the family selected at startup, so Polytope.nCns must already hold that
    // family's count, which Polytope's static fields compute from sFam.
    for( int i=0;i<Polytope.nCns;i++ )
      cns.add(PolyMngr.getNameOfConstruction(Polytope.sFam,i));
    cns.select(Polytope.sCns);
    p.add(cns);
    cns.addItemListener(this);
    add(p);

    p=new Panel();
    p.setBackground(Color.cyan);
    // BorderLayout puts "-" and "+" on either side of the wide SCALING button.
    p.setLayout( new BorderLayout() );
    scl=new Button("SCALING");
    scl.addActionListener(this);
    p.add(scl,BorderLayout.CENTER);
    dec=new Button("-");
    dec.addActionListener(this);
    p.add(dec,BorderLayout.WEST);
    inc=new Button("+");
    inc.addActionListener(this);
    p.add(inc,BorderLayout.EAST);
    add(p);

    str=new Button("Stating Position");
    add(str);
    str.addActionListener(this);
    mod=new Button("Moving: Rnd/Hnd");
    add(mod);
    mod.addActionListener(this);
   }
   
  @Override
  public void itemStateChanged(ItemEvent e) {
    Object s=e.getSource();
    if( s==fam ) {
      Polytope.sFam=fam.getSelectedIndex();
      // The old entries go first; otherwise the previous family's names would stay and the Choice
      // indexes would no longer match construction numbers.
      cns.removeAll();
      Polytope.nCns=PolyMngr.getNumberOfConstructions(Polytope.sFam);
      for( int i=0;i<Polytope.nCns;i++ )
        cns.add(PolyMngr.getNameOfConstruction(Polytope.sFam,i));
      // Keeps the old construction index if the new family has that many, otherwise takes the last
      // one; for example sCns 4 with a new count of 3 becomes 2.
      if( Polytope.sCns>=Polytope.nCns ) 
        Polytope.sCns=Polytope.nCns-1;
      cns.select(Polytope.sCns);
      // Reports the family change and clears any pending construction change, because the
      // construction selection was reset together with the family.
      Polytope.cFam=true;
      Polytope.cCns=false;
    }
    if( s==cns ) {
      // The index is usable as a construction number because the list was filled in index order.
      Polytope.sCns=cns.getSelectedIndex();
      Polytope.cCns=true;
    }
  }

  @Override
  public void actionPerformed( ActionEvent e ) {
    Object s=e.getSource();
    // Each button only raises its flag in Polytope; nothing in this class ever sets a flag back to
    // false.
    if( s==str ) {
      Polytope.cStr=true;
    }
    if( s==mod ) 
      Polytope.cMod=true;
    if( s==inc )
      Polytope.xInc=true;
    if( s==dec )
      Polytope.xDec=true;
    if( s==scl )
      Polytope.xScl=true;
  }
}

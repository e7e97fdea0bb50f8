/*
 * Stacks four control panels in one column with GridBagLayout: polytope choice, colouring scheme,
 * palette colours and sound. Each one has a cyan background. The panel owns one instance of each
 * and fills its own background with cyan when painted.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

class ControlPanel extends Panel
{
 ColorPanel   pCol;
 PolyPanel    pPol;
 SoundPanel   pSnd;
 ColoringPanel pCng;
 Label lb1,lb2;
 Insets ins1,ins2;

 ControlPanel()
 {
  GridBagLayout gb=new GridBagLayout();
  setLayout(gb);
  GridBagConstraints co=new GridBagConstraints();
  // The 15-pixel bottom inset leaves a gap beneath each sub-panel.
  ins1 = new Insets(3,3,15,3);
  ins2 = new Insets(0,3,0,3);
  co.fill = GridBagConstraints.BOTH;
  co.weightx=1; co.weighty=1;
  co.insets=ins1;
  // The polytope panel spans grid rows 0 to 7. The following panels start at rows 8, 12 and 16 and
  // span four rows each, so they stack without overlap.
  co.gridx=0; co.gridy=0; co.gridwidth=1; co.gridheight=8;
  pPol=new PolyPanel();
  pPol.setBackground(Color.cyan);
  gb.setConstraints(pPol,co);
  add(pPol);
  co.weightx=1; co.weighty=1;
  co.insets=ins1;
  co.gridx=0; co.gridy=8; co.gridwidth=1; co.gridheight=4;
  pCng=new ColoringPanel();
  pCng.setBackground(Color.cyan);
  gb.setConstraints(pCng,co);
  add(pCng);
  co.weightx=1; co.weighty=1;
  co.insets=ins1;
  co.gridx=0; co.gridy=12; co.gridwidth=1; co.gridheight=4;
  pCol=new ColorPanel();
  pCol.setBackground(Color.cyan);
  gb.setConstraints(pCol,co);
  add(pCol);
  // A vertical weight of zero means extra height goes to the three panels above, not to the sound
  // panel.
  co.weightx=1; co.weighty=0;
  co.insets=ins1;
  co.gridx=0; co.gridy=16; co.gridwidth=1; co.gridheight=4;
  pSnd=new SoundPanel();
  pSnd.setBackground(Color.cyan);
  gb.setConstraints(pSnd,co);
  add(pSnd);
 }

 public void paint(Graphics g)
  {Dimension s=getSize();
   g.setColor(Color.cyan);
   g.fillRect(0,0,s.width-1,s.height-1);
  }

 }

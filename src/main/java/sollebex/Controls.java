/*
 * Builds the toolbar with a start/pause toggle and a reset button that drive the main panel.
 * Buttons are told apart by their exact label text, so the padded label strings must match the
 * button text character for character. The start button cycles Start to Pause to Resume and back
 * to Pause, setting the panel's isRunning flag at each step.
 */
package sollebex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

class Controls extends JPanel implements ActionListener {

  MainPanel mainPanel;
  JButton start = null;
  JButton res = null;
  public boolean isActive = false;
  String START = "  Start   ";
  String PAUSE = " Pause  ";
  String RESET = " Reset  ";
  String RESUME = "Resume";

  /**
   * Performs the same steps as the Reset button: it stops the animation, restores the Start label
   * and resets both nozzles.
   */
  public void reset() {
    mainPanel.isRunning = false;
    start.setText(START);
    mainPanel.reset();
  }

  public Controls(MainPanel mainPanel) {
    this.mainPanel = mainPanel;
    setBackground(MainPanel.background);
    start = new JButton(START);
    start.addActionListener(this);
    add(start);
    res = new JButton(RESET);
    res.addActionListener(this);
    add(res);
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    // The action command is the button's current label, so changing a label constant or the
    // setText calls changes which branch runs next.
    String label = ev.getActionCommand();
    if (label.equals(START)) {
      mainPanel.isRunning = true;
      start.setText(PAUSE);
    } else if (label.equals(RESUME)) {
      mainPanel.isRunning = true;
      start.setText(PAUSE);
    } else if (label.equals(PAUSE)) {
      mainPanel.isRunning = false;
      start.setText(RESUME);
    } else if (label.equals(RESET)) {
      mainPanel.isRunning = false;
      start.setText(START);
      mainPanel.reset();
    }

  }
}

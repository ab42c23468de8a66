/*
 * Creates the application window, lays out the controls above the drawing panel, and drives the
 * animation with a fixed-rate timer. Every 10 ms after a 100 ms start delay, the timer's
 * background thread calls the panel's update, which advances the nozzles only while the Start
 * button has set isRunning. main builds the frame on the Swing event thread and sets its icon
 * before showing it.
 */
package sollebex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class SolleBex extends JFrame
{ 
    Controls controls;
    MainPanel mainPanel;
    Timer timer;
    Animator animator;

    public SolleBex() 
    {
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The window opens at 80% of the screen width and 90% of its height, and can be shrunk to
        // half of each.
        setSize(new Dimension((dim.width*80)/100,(dim.height*90)/100));
        setMinimumSize(new Dimension((dim.width*50)/100,(dim.height*50)/100));
        setLocation(dim.width/10,dim.height/20);
        setTitle("  Dual source simulation");
        setLayout(new BorderLayout());
        mainPanel = new MainPanel(this);
        add("Center",mainPanel);
        add("North",controls = new Controls(mainPanel));
        animator = new Animator();
        timer = new Timer();
        // scheduleAtFixedRate tries to keep the 10 ms spacing, so after a delayed run it runs
        // again quickly to catch up.
        timer.scheduleAtFixedRate(animator,100,10);
    }
        
    public static void main(String[] args)
    {
        EventQueue.invokeLater(() ->
                {
                    SolleBex frame = new SolleBex();
                    BufferedImage image = null;
                    // getResource looks for favicon.png next to this class's package; if the read
                    // throws, the error is ignored and the frame is given a null icon.
                    try { image = ImageIO.read(frame.getClass().getResource("favicon.png")); } catch (IOException e) {}
                    frame.setIconImage(image);
                    frame.setVisible(true);
                });
    }
    
    /**
     * Inner class so that it can reach the frame's mainPanel; each run is one simulation tick.
     */
    class Animator extends TimerTask
    {
        @Override
        public void run() { mainPanel.update(); }
    }
}

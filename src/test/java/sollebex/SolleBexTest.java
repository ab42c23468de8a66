/*
 * Drives the whole application through its Swing window. Each test builds or finds a SolleBex
 * frame, clicks Controls buttons on the event dispatch thread and sleeps so the timer can advance
 * the simulation. It then checks button labels, nozzle and bullet fields, or a rendered picture of
 * the main panel. The frame field carries the window to the @After hook, which cancels the timer
 * and disposes the frame so the next test starts alone.
 */
package sollebex;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

// Start/Pause/Resume and Reset through the real window (needs a display: run under xvfb-run).
public class SolleBexTest {

    SolleBex frame;

    @After
    public void close() throws Exception {
        // frame stays null when a test fails before a window exists, and the check keeps cleanup
        // from throwing in that case.
        if (frame != null) { frame.timer.cancel(); SwingUtilities.invokeAndWait(frame::dispose); }
    }

    void open() throws Exception { SwingUtilities.invokeAndWait(() -> frame = new SolleBex()); }

    void click(javax.swing.JButton b) throws Exception { SwingUtilities.invokeAndWait(b::doClick); }

    int[] picture() throws Exception {
        BufferedImage img = new BufferedImage(440, 440, BufferedImage.TYPE_INT_RGB);
        // The panel is painted into an off-screen 440×440 RGB image, and its pixels are returned
        // row by row so two states can be compared one pixel at a time.
        SwingUtilities.invokeAndWait(() -> frame.mainPanel.paint(img.getGraphics()));
        return img.getRGB(0, 0, 440, 440, null, 0, 440);
    }

    @Test
    public void mainShowsTheWindow() throws Exception {
        SolleBex.main(new String[0]);
        // main may show the window only later, so this polls up to 100 times at 50 ms, about 5 s
        // in all, for a showing SolleBex frame.
        for (int i = 0; i < 100 && frame == null; i++) {
            Thread.sleep(50);
            for (Frame f : Frame.getFrames()) { if (f instanceof SolleBex && f.isShowing()) { frame = (SolleBex) f; } }
        }
        assertNotNull("no window shown", frame);
        assertEquals("  Dual source simulation", frame.getTitle());
        assertNotNull(frame.getIconImage());
        assertEquals(frame.controls.START, frame.controls.start.getText());
        assertEquals(frame.controls.RESET, frame.controls.res.getText());
        assertTrue(frame.mainPanel.isShowing());
    }

    @Test
    public void startPauseResume() throws Exception {
        open();
        Controls c = frame.controls;
        click(c.start);
        Thread.sleep(600);
        assertEquals(c.PAUSE, c.start.getText());
        for (Nozzle n : new Nozzle[] { frame.mainPanel.nozzle1, frame.mainPanel.nozzle2 }) {
            assertTrue("fired", n.bullet[0].isShot && n.bullet[1].isShot);
            assertNotEquals("bullet flies", n.bullet[0].pos0.X(), n.bullet[0].pos.X(), 1e-9);
            // Bullets 0 and 1 starting from different points shows that the nozzle moved between
            // shots.
            assertNotEquals("nozzle moves", n.bullet[0].pos0.X(), n.bullet[1].pos0.X(), 1e-9);
        }
        click(c.start);
        assertEquals(c.RESUME, c.start.getText());
        Thread.sleep(50);
        // The count is read after a short wait and again 200 ms later; equal values show that no
        // steps run while paused.
        long paused = frame.mainPanel.nozzle1.count;
        Thread.sleep(200);
        assertEquals("frozen", paused, frame.mainPanel.nozzle1.count);
        click(c.start);
        assertEquals(c.PAUSE, c.start.getText());
        Thread.sleep(200);
        assertTrue("goes on", frame.mainPanel.nozzle1.count > paused);
    }

    @Test
    public void resetPutsEverythingBack() throws Exception {
        open();
        // Fixing the size makes both pictures cover the same 440×440 area.
        frame.mainPanel.setSize(440, 440);
        int[] before = picture();
        click(frame.controls.start);
        Thread.sleep(600);
        assertFalse(java.util.Arrays.equals(before, picture()));
        click(frame.controls.res);
        assertEquals(frame.controls.START, frame.controls.start.getText());
        Thread.sleep(100);
        for (Nozzle n : new Nozzle[] { frame.mainPanel.nozzle1, frame.mainPanel.nozzle2 }) {
            for (Bullet b : n.bullet) { assertFalse(b.isShot); }
        }
        // After Reset the picture must match the one taken before Start, pixel for pixel.
        assertArrayEquals("nozzles back, no bullets, stopped", before, picture());
    }
}

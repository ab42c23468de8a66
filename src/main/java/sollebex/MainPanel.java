/*
 * Draws the scene on a Swing panel and owns the two nozzles. World coordinates span about ±110
 * units around the centre and are mapped to pixels by Xp, Yp and Lp, with y flipped so that
 * positive y points up. paint computes the centre and scale from the panel size before drawing, so
 * every drawing helper relies on values set during painting. update advances both nozzles and
 * repaints, but only while isRunning is true.
 */
package sollebex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

@SuppressWarnings("serial")
class MainPanel extends JPanel
{ 
    SolleBex pg;
    int cx,cy,rad;    // center coordinates and radius;
    Nozzle nozzle1,nozzle2;
    public static Color background = new Color(160,176,255);
    public static Color darkMagenta = new Color(170,0,200);
    public static Color darkGreen = new Color(0,170,0);
    public static Color weakGray = new Color(220,220,220);
    public static Color veryWeakGray = new Color(240,240,245);
    public static Color lightRed = new Color(255,150,150);
    public static Color weakRed = new Color(255,220,220);
    public static Color lightBlue = new Color(200,200,255);
    public static Color weakBlue = new Color(246,246,255);
    public static Color lightGreen = new Color(150,255,150);
    public static Color weakGreen = new Color(200,255,200);
    public static Color earthColor = new Color(100,150,220);

    public boolean isRunning = false;

    /**
     * Places the two nozzles at points set from radius 100 at 45 and 135 degrees. The Vector p is
     * reused after setPol, which works only because each Nozzle copies it.
     */
    MainPanel(SolleBex pg)
    { 
        this.pg = pg;
        Vector p = new Vector();
        p.setPol(100,45./180.*Math.PI);
        nozzle1 = new Nozzle(this,darkMagenta,Color.red,p,Math.PI+0.15);
        p.setPol(100,135./180.*Math.PI);
        nozzle2 = new Nozzle(this,darkMagenta,Color.blue,p,0.135);
        reset();
    } 
    
    //--------- coordinate transformations  ---------------------------------------
    
    public int Xp(double x) { return (int)Math.round(x*rad/110.)+cx; }
    
    /**
     * Screen y grows downward, so world y is subtracted from the centre: with rad 300 and cy 400,
     * y 55 maps to 400 minus 150, which is 250.
     */
    public int Yp(double y) { return cy-(int)Math.round(y*rad/110.); }
    
    /**
     * Scales a length with no offset; with rad 300, a length of 11 becomes 30 pixels.
     */
    public int Lp(double l) { return (int)Math.round(l*rad/110.); }
    
    // --------- drawing primitives ---------------------------------------------------
    
    public void drawLine(Graphics g, Color c, double x1, double y1, double x2, double y2) 
    { g.setColor(c); g.drawLine(Xp(x1),Yp(y1),Xp(x2),Yp(y2)); }

    public void fillRectangle(Graphics g, Color c, double x, double y, double length, double width)
    { g.setColor(c); g.fillRect(Xp(x),Yp(y),Lp(length),Lp(width)); }

    public void drawRectangle(Graphics g, Color c, double x, double y, double length, double width)
    { g.setColor(c); g.drawRect(Xp(x),Yp(y),Lp(length),Lp(width)); }
    
    /**
     * AWT ovals are placed by their top-left corner, which in flipped world coordinates is (x-r,
     * y+r).
     */
    public void fillCircle(Graphics g, Color c, double x, double y, double r)
    { g.setColor(c); g.fillOval(Xp(x-r),Yp(y+r),Lp(2*r),Lp(2*r)); }
    
    public void drawCircle(Graphics g, Color c, double x, double y, double r)
    { g.setColor(c); g.drawOval(Xp(x-r),Yp(y+r),Lp(2*r),Lp(2*r)); }
    
    public void drawPolygon(Graphics g, Color c, double[] x, double[] y, int n) {
        int[] ix = new int[n];
        int[] iy = new int[n];
        for (int i=0; i<n; i++) { ix[i] = Xp(x[i]); iy[i] = Yp(y[i]); }
        g.setColor(c);
        g.drawPolygon(ix,iy,n);
    }
    
    public void fillPolygon(Graphics g, Color c, double[] x, double[] y, int n) {
        int[] ix = new int[n];
        int[] iy = new int[n];
        for (int i=0; i<n; i++) { ix[i] = Xp(x[i]); iy[i] = Yp(y[i]); }
        g.setColor(c);
        g.fillPolygon(ix,iy,n);
    }
    
    public void drawText(Graphics g, Color c, String s, double x, double y)
    { g.setColor(c); g.drawString(s,Xp(x),Yp(y));}
           
    /**
     * Marked final because the constructor calls it, and an override could then run before
     * subclass fields are set.
     */
    public final void reset()
    { 
        nozzle1.reset();
        nozzle2.reset();
        repaint();
    }
    
    /**
     * Runs on every timer tick and does nothing while paused, so the nozzles and bullets freeze
     * while the panel still repaints on demand.
     */
    public void update() { if (isRunning) { nozzle1.update(); nozzle2.update(); repaint(); } }
    
//---------- paint -----------------------------------------------------------------------
    
    @Override
    public void paint (Graphics g) 
    {  
        // The scale radius is half of the smaller panel side, so the 110-unit world always fits: a
        // 1000 by 600 panel gives rad 300, centred at (500, 300).
        Dimension dim = getSize();
        cx = dim.width/2;
        cy = dim.height/2;
        if (dim.height<dim.width) { rad = dim.height/2; }
        else { rad = dim.width/2; }
        g.setColor(background);
        g.fillRect(0,0,dim.width,dim.height);
        // The light disk of radius 100 marks the circle the nozzles ride on; bullets stop once
        // they pass 101 units.
        fillCircle(g,weakBlue,0,0,100);
        nozzle1.draw(g);
        nozzle2.draw(g);
    }
}

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Specchio extends Applet implements ActionListener,
	MouseMotionListener, MouseListener{

	//definizione variabili
  int ro, xx, x0, y0, r0, x01, y01, r01, x1, y1, x2, y2, x3, y3;
  int s0, s1, s2, d, x, y;
  int y11, y111, Xm, Ym,i, j, Xmn, Ymn, yii, yjj, yjj1;
  boolean gt = false;
  Image im;
  Image occhio;
  Graphics gr;
  int npl = 1;
  int nplmax = 100;
  int np = 0;
  int npmax = 1000;
  /**
   * inipol[k] is the index in xdis, ydis, xima and yima where stroke k starts, and lunpol[k] is
   * its number of points; only the last stroke, npl-1, is still open.
   */
  int[] inipol = new int[nplmax];
  int[] lunpol = new int[nplmax];
  int[] xdis = new int[npmax];
  int[] ydis = new int[npmax];
  int[] xima = new int[npmax];
  int[] yima = new int[npmax];
  Oggetto[] og = new Oggetto[nplmax];
  Button bt;
  int ini = 0;
  
  public void init() {
	//immagine dell'occhio e co-ordinate dello specchio S
	occhio = getImage(getCodeBase(), "occhio.gif");
	im = createImage(size().width, size().height);
	gr = im.getGraphics();
    s0 = 200;
    s1 = 0;
    s2 = getSize().height ;
  x = s0;
  //Co-ordinate iniziali dell'oggeto (freccia)
    x0 = 50;
    y0 = 150;
    r0 = 2;
	np = 0;
	npl = 1;
	inipol[npl-1] = 0;
    lunpol[npl-1] = 1;
 	xdis[0] = x0;
 	ydis[0] = y0;
 	Xm = x0;
 	Ym = y0;
 	//Co-ordinate initiali dell'immagine 
	x01 = x + (x - Xm);
	y01 = Ym;
	r01 = r0;
 	xima[0] = x01;
 	yima[0] = y01;
	x1 = 120;
	y1 = 245;
	x2 = 120;
	y2 = 285;
	x3 = 100;
	y3 = 265;
	ro = 2;
	xx = 100;
    setLayout(null);
    bt = new Button("Erase");
    //aggiunge bottone
    add(bt);
    //grandezza del bottone
    bt.setBounds(400, 300, 60, 25);
    addMouseMotionListener(this);
    addMouseListener(this);
    bt.addActionListener(this);
  }   
  //evento dal bottone
  public void actionPerformed(ActionEvent e) {
  	//per pulire tutti i punti dal schermo
  	np = 1;
  	npl = 1;
  	//Co-ordinate iniziali dell'oggeto 
  	inipol[0] = 0;
  	lunpol[0] = 1;
 	xdis[0] = x0;
 	ydis[0] = y0;
 	//Co-ordinate iniziali dell'immagine
	xima[0] = x01;
 	yima[0] = y01;
  	repaint();    
   }
   
   public void paint(Graphics g){
  	   int y1, y2;
  	   //pulisce l'area	   	   
  	   gr.clearRect(0, 0, getSize().width, getSize().height);
       //impostazione sfondo dello specchio
       setBackground(Color.white);
    //disegna l'occhio
	gr.drawImage(occhio, 30, 50, this);
//Disegna i raggi dalla freccia alla specchio
	double d1;  
    // Eleven rays from -45 to -15 degrees. y1 is where a ray meets the mirror; y2 is where the
    // reflected ray, running back left with the same rise, reaches x = 0.
    for(j = -45; j <= -15; j = j+3) {
	    d1 = j * Math.PI / 180;
	    y1 = (int)(y0 + (x - x0) * Math.tan( d1 ));
	    y2 = (int)(y1 + x * Math.tan( d1 ));
	    gr.setColor(Color.lightGray);
	    // ro equals r0 = 2, so rays start at the centre of the dot drawn with its corner at (x0,
	    // y0).
	    gr.drawLine( x0 + ro , y0 + ro , x , y1 );
	    gr.drawLine( x , y1  , 0 , y2 );
	    gr.setColor(Color.green);
	    gr.drawLine( x01 +ro , y01 + ro, x ,y1 );
	    }
       //disegna le sagone dell'oggeto e immagine	   
	   gr.setColor(Color.black);
	   for(i=0; i < npl-1; i++) og[i].paint(gr);
	   // Here i has left the previous loop equal to npl-1, so inipol[i] is the start of the open
	   // stroke; this loop must stay right after that one.
	   for(j=0; j <lunpol[npl-1]-1; j++){ 
         gr.drawLine(xdis[inipol[i]+j], ydis[inipol[i]+j],
         xdis[inipol[i]+j+1], ydis[inipol[i]+j+1] );
         gr.drawLine(xima[inipol[i]+j], yima[inipol[i]+j],
         xima[inipol[i]+j+1], yima[inipol[i]+j+1] );
    }
	//disegna la posizione di oggeto su S2
   	gr.setColor(Color.red);
    gr.fillOval(Xm, Ym, 2*r0, 2*r0);
    //disegna la posizione di immaggine  su relativo in s2
   	gr.fillOval(x01, y01, 2*r0, 2*r0);
   	//disegna lo specchio S come linea verticale blu
   	gr.setColor(Color.blue);
   	gr.drawString("S",s0-20, 20);
   	gr.drawLine(s0, s1, s0, s2);   	
	g.drawImage(im, 0, 0, this);
	}
   /**
    * Skips the default clearing; paint draws into im and copies it in one step.
    */
   public void update(Graphics g) {
   		paint(g);
   	}
   //trasporto
   public void mouseDragged(MouseEvent e) {
    	 int x11 = e.getX();
    	 int y11 = e.getY();
    	 if (x11 < x) {
    	 	Xm = x11;
    	 	Ym = y11;
    	 if(!gt) gt = true;
    	 //definizione della nuova posizione del oggeto 
    	 x0 = Xm;
    	 y0 = Ym;
    	 //definizione della nuova posizione del'immagine 
		 x01 = x + (x - Xm);
		 y01 = Ym;
		 r01 = r0;
		  //controllo del numero di punti
		  if(np < npmax) {
			np = np +1;
 			xdis[np-1] = x11;
 			ydis[np-1] = y11;
 			//Co-ordinate dell'immagine
	 		xima[np-1] = x01;
 			yima[np-1] = y01;
 		  lunpol[npl-1] = lunpol[npl-1] + 1;
 			}
    	 repaint();
		}
   }

   	//interface MouseMotionListener
    public void mouseMoved(MouseEvent e) { }

	//Eventi dalla mouse 
    public void mouseClicked(MouseEvent e) { }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mousePressed(MouseEvent evt) {
		int x11 = evt.getX(),y11 = evt.getY();	
		//clicca e cambia la posizione dell'oggetto
		if(x11<x){
    	 	Xm = x11;
    	 	Ym = y11;
			x0 = Xm; 
    	 	y0 = Ym;
    	 	//definizione della nuova posizione immagine 
			x01 = x + (x - Xm);
			y01 = Ym;
			r01 = r0;
		   }
		if(npl < nplmax) {
			// Closes the open stroke by copying its points, then opens an empty one starting at
			// the next free index np. With nplmax = 100, at most 99 strokes are stored; after that
			// a press only moves the object.
			og[npl-1] = new Oggetto(xdis,ydis,xima,yima,
            inipol[npl-1],lunpol[npl-1]);
			npl = npl + 1;
			inipol[npl-1] = np ;
			lunpol[npl-1] = 0; 
		}
      repaint();
    }
    public void mouseReleased(MouseEvent e) { }
    public void drawDashedLine(Graphics g,int x1,int y1,int x2,int y2,double d,double gp){
		double d2 = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		double stepX = (x2 - x1) / (d2 / (d + gp));
		double stepY = (y2 - y1) / (d2 / (d + gp));
		//lunghezza di un trattino lungo x e y
		double dashX = (x2 - x1) / (d2 / d);
		double dashY = (y2 - y1) / (d2 / d);
		double i;
		int k = 0;
		for (i = 0.0; i < d2 - d; i += d + gp) {
		  g.drawLine((int)(x1 + stepX * k),(int)(y1 + stepY * k),(int)(x1 + stepX * k + dashX),(int)(y1 + stepY * k + dashY));
		  k++;
		}
		if ((d + gp) * k <= d2) {
		  g.drawLine((int)(x1 + stepX * k), (int)(y1 + stepY * k), x2, y2);
		}
	 }
	class Oggetto {
   		int[] x;
   		int[] y;
   		int[] xr;
   		int[] yr;
   		int n;
   		/**
   		 * Copies n points from index p, so later writes into the shared arrays do not change this
   		 * stroke.
   		 */
   		Oggetto(int[] xp, int[] yp, int[] xrp, int[] yrp, int p, int n) {
   			x = new int[n];
   			y = new int[n];
   			xr = new int[n];
   			yr = new int[n];
   			this.n = n;
   			for (int ii = 0; ii < this.n; ii++) {
   				x[ii] = xp[p + ii];
   				y[ii] = yp[p + ii];
   				xr[ii] = xrp[p + ii];
   				yr[ii] = yrp[p + ii];
   			}
   		}
   		void paint(Graphics g) {
   			g.drawPolyline(x, y, n);
   			g.drawPolyline(xr, yr, n);
   		}
    }
}

/*
 * Does an applet host's part for RMIClient, as a browser would: creates the applet and calls init().
 */
public class AppletHost {
	public static void main(String[] args) {
		new shai.demo.rmi.local.RMIClient().init();
	}
}

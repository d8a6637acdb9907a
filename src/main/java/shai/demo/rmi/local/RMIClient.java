/*
 * Runs the same registry lookup and remote sayHello call as the command-line client, but from the
 * applet's init.
 */
package shai.demo.rmi.local;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import shai.demo.rmi.remote.Damon;

public class RMIClient extends Applet {
	public void init() {
		try {
			Damon damon = (Damon)Naming.lookup( "rmi://rmi-host.example/RMIDamonService" );
			damon.sayHello();
		} 
		catch( RemoteException e ) {
			System.out.println( "Remote access error: " + e.getMessage() );
			// A remote failure exits the whole hosting JVM, not just this applet; the other
			// catches only log and let init return normally.
			System.exit( 1 );
		} 
		catch( NotBoundException e ) {
			System.out.println( "RMI binding failed: " + e.getMessage() );
		} 
		catch( ClassCastException e ) {
			System.out.println( "Error in RMI object type: " + e.getMessage() );
		} 
		catch( MalformedURLException e ) {
			System.out.println( "Error in RMI URL: " + e.getMessage() );
		}
	}
}

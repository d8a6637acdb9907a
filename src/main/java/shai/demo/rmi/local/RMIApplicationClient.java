/*
 * Looks up the remote object bound as RMIDamonService in the RMI registry and calls sayHello on
 * it, so the greeting prints on the server's console rather than here.
 */
package shai.demo.rmi.local;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import shai.demo.rmi.remote.Damon;

public class RMIApplicationClient {
	public static void main(String args[]) {
		try {
			// The cast throws ClassCastException if the object bound under that name does not
			// implement Damon.
			Damon damon = (Damon)Naming.lookup( "rmi://rmi-host.example/RMIDamonService" );
			damon.sayHello();
		} 
		catch( RemoteException e ) {
			System.out.println( "Remote access error: " + e.getMessage() );
			// Only a remote failure ends the process, with status 1; the other catches just print
			// and let main return.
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

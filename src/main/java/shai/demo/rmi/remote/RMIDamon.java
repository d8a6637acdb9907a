/*
 * Server program that installs an RMI security manager, creates the remote object and binds it
 * under RMIDamonService for clients to look up.
 */
package shai.demo.rmi.remote;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RMIDamon extends UnicastRemoteObject implements Damon {
	public void sayHello() throws RemoteException {
		System.out.println( "Hello world" );
	} 
	/**
	 * The UnicastRemoteObject super constructor exports the object, which is why this can throw
	 * RemoteException.
	 */
	public RMIDamon() throws RemoteException {}
	public static void main(String[] args) {
		System.setSecurityManager( new RMISecurityManager() );
		try {
			// rebind replaces any object already bound to the name instead of failing.
			Naming.rebind( "rmi://rmi-host.example/RMIDamonService", new RMIDamon() );
		}
		catch( Exception e ) {
			System.out.println( "Remote access error: " + e.getMessage() );
			System.exit( 1 );
		}     
	} 
}

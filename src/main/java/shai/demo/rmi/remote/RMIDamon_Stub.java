/*
 * Client-side proxy for Damon: sayHello sends operation 0 and the shared interface hash through
 * the remote reference, waits for the server's reply, then releases the call.
 */
package shai.demo.rmi.remote;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteCall;

public final class RMIDamon_Stub extends java.rmi.server.RemoteStub implements Damon, Remote {
	private static java.rmi.server.Operation[] operations = new java.rmi.server.Operation[] {
		new java.rmi.server.Operation( "void sayHello()" )
	}; 
	private static final long interfaceHash = -4509630488199801176L; 
	public void sayHello() throws RemoteException {
		// Index 0 selects the sayHello entry in operations and must agree with case 0 in the
		// skeleton's dispatch.
		RemoteCall call = ref.newCall( this, operations, 0, interfaceHash );
		try {
			ref.invoke( call );
		}
		catch( RemoteException e ) {
			throw e;
		}
		catch( Exception e ) {
			// RemoteException passes through unchanged; any other failure is wrapped, since
			// sayHello declares only RemoteException.
			throw new java.rmi.UnexpectedException( "Unexpected exception", e );
		}
		// Reached only after a successful invoke; lets the reference clean up or reuse the
		// connection.
		ref.done( call );
	}
	public RMIDamon_Stub() {}
	/**
	 * Wraps the given remote reference, which sayHello then reads as this.ref.
	 */
	public RMIDamon_Stub( java.rmi.server.RemoteRef ref ) {
		super( ref );
	}
}

/*
 * Server-side dispatcher for RMIDamon: the RMI runtime hands it the target object, the call, an
 * operation number and a hash; it checks the hash, runs the matching method and writes an empty
 * result.
 */
package shai.demo.rmi.remote;

import java.rmi.Remote;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;

public final class RMIDamon_Skel implements Skeleton {
	private static java.rmi.server.Operation[] operations = new java.rmi.server.Operation[] {
		new java.rmi.server.Operation( "void sayHello()" )
	}; 
	private static final long interfaceHash = -4509630488199801176L; 
	public java.rmi.server.Operation[] getOperations() {
		return operations;
	}
	public void dispatch( Remote obj, RemoteCall call, int opnum, long hash ) throws java.rmi.RemoteException, Exception {
		// The stub sends this same constant, so a different value means the caller's stub does not
		// match this skeleton's interface.
		if( hash != interfaceHash ) 
			throw new java.rmi.server.SkeletonMismatchException( "Hash mismatch" );
		RMIDamon server = (RMIDamon) obj;
		switch ( opnum ) {
			case 0: 
				// Arguments must be read before the method runs; sayHello takes none, so the input
				// is released at once.
				call.releaseInputStream(); 
				server.sayHello();
				try {
					// true marks a normal return; a void method writes nothing more, and a write
					// failure becomes MarshalException.
					call.getResultStream( true );
					return;
				}
				catch( java.io.IOException e ) {
					throw new java.rmi.MarshalException( "Error marshaling return", e );
				}
			default:
				// 0 is the only valid number, matching the single entry in operations.
				throw new java.rmi.RemoteException( "Method number out of range" );
		}
	}
}

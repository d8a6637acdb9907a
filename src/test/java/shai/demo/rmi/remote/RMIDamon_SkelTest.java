/*
 * Calls RMIDamon_Skel.dispatch directly with null arguments to check that it rejects a wrong hash
 * and an unknown operation number.
 */
package shai.demo.rmi.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.rmi.RemoteException;
import java.rmi.server.SkeletonMismatchException;

import org.junit.Test;

public class RMIDamon_SkelTest {
	private final RMIDamon_Skel skeleton = new RMIDamon_Skel();

	@Test
	public void dispatchRefusesAnotherInterfaceHash() {
		assertThrows( SkeletonMismatchException.class, () -> skeleton.dispatch( null, null, 0, 1L ) );
	}

	@Test
	public void dispatchRefusesOperationsOtherThanSayHello() {
		RemoteException e = assertThrows( RemoteException.class, () -> skeleton.dispatch( null, null, 1, -4509630488199801176L ) );
		// SkeletonMismatchException is a subclass of RemoteException, so checking the exact class
		// separates this failure from the hash mismatch.
		assertEquals( RemoteException.class, e.getClass() );
	}
}

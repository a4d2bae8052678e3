/*
 * Receives either a typed result on success or an ErrResult on failure.
 */
package net.peltetor.liw3.connTim.rest;

public interface ITeamCallback<T>
{
	void onSuccess(T result);
	void onError(ErrResult result);
}

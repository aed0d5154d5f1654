/*
 * Declares showAdd, the one method an implementation provides to show an ad.
 */
package toway.games.cutiemonkey;

public interface IAds {
	void showAdd();
}

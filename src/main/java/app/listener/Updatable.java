/*
 * Callback contract with one method that hands an untyped Object payload to whoever implements it.
 */
package app.listener;

/**
 * 数据更新回调。
 */
public interface Updatable {

	public void update(Object data);

}

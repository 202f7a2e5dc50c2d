/*
 * One-method callback that lets a caller supply code to run.
 */
package shiva.joshi.common.callbacks;

public interface GenericRunnableHandler {

    void onRun();
}

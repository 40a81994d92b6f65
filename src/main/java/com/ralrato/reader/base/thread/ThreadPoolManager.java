/*
 * Gives out two shared ThreadPools, a five-thread primary and a three-thread secondary, each
 * created on first request using double-checked locking.
 */
package com.ralrato.reader.base.thread;

public class ThreadPoolManager {

    static ThreadPool primaryPool;
    static ThreadPool secondaryPool;


    /**
     * 获取5个线程的线程池
     */
    public static ThreadPool getPrimaryPool() {
        if (null == primaryPool) {
            // The primary pool locks on ThreadPoolManager.class, while the secondary pool locks on
            // ThreadPool.class.
            synchronized (ThreadPoolManager.class) {
                if (null == primaryPool) {
                    primaryPool = new ThreadPool(5);
                }
            }
        }
        return primaryPool;
    }

    /**
     * 获取3个线程的线程池
     */
    public static ThreadPool getSecondaryPool() {
        if (null == secondaryPool) {
            // This lock is the same one ThreadPool.ensureExecutor uses, so creating this pool can
            // wait on executor setup in any pool.
            synchronized (ThreadPool.class) {
                if (null == secondaryPool) {
                    secondaryPool = new ThreadPool(3);
                }
            }
        }
        return secondaryPool;
    }






}

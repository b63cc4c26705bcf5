package com.navercorp.nelo2.android;

import android.util.Log;

import com.navercorp.nelo2.android.util.Logger;

import java.util.LinkedList;

/**
 * Bounded log queue; all access is synchronized.
 */
class LogQueue {

	private LinkedList<NeloEvent> queue = null;
	private static int maxSize =  2000; 
	private boolean debug = false;
	
	public LogQueue() {
		this.queue = new LinkedList<NeloEvent>();
	}

	/**
	 * Waits while the queue is empty and returns the next log once one is put.
	 * 	 
	 * @return the next log
	 */
	public synchronized NeloEvent take() {
		// Blocks until a log is available. An interrupt is logged and waiting resumes, so take
		// never returns null.
		NeloEvent r = this.queue.poll();
	    while (r == null){ 
			try {
				wait();
				r = this.queue.poll();
			} catch (InterruptedException e1) {
				Log.e("[NELO2-LGOCAT] LogQue","[LogQueue] get InterruptedException occured : "+e1);
			}
	    }
	    Logger.debug(this.debug, "[NELO2-LGOCAT] LogQue", "[LogQueue] get  called");
	    return r;
	}

	/**
	 * Adds a log, dropping the oldest one when the queue is full, and wakes all waiting threads.
	 * 
	 * @param event
	 * @return Return true if the logqueue contain this Event.  false if there is an error in the logqueue 
	 */
	public synchronized boolean put(NeloEvent event) {
		int currSize = this.queue.size();
		Logger.debug(this.debug, "[NELO2-LGOCAT] LogQue", "[LogQueue] put : current / max > "+currSize+ " / "+maxSize);
		// At 2000 entries the oldest log is dropped, even when the event given is null.
		if (currSize >= maxSize) {
			this.queue.poll();
		}
		if(event == null){ 
			return false;
		}
		this.queue.offer(event);
		// Wakes every waiting taker. Any taker that finds the queue empty waits again.
		notifyAll();
		return true;
	}
	
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
    public synchronized int size() {
        if (this.queue == null)
            return -1;
        return this.queue.size();
    }
}

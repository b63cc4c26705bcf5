/*
 * Runs forever as the consumer of a LogQueue. When events are waiting, it takes one, looks up the
 * transport registered for the event's instance name and sends it; otherwise it sleeps one second.
 * Events with no transport are dropped, and any exception is logged so the loop keeps going.
 */
package com.navercorp.nelo2.android;

import android.os.SystemClock;
import android.util.Log;

import com.navercorp.nelo2.android.util.Logger;

class LogSendThread extends Thread {

	private LogQueue queue = null;
	private boolean debug = false;
	
	public LogSendThread(LogQueue queue) {
		this.queue = queue;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	@Override
	public void run() {
		
		
		while(true) { 
			try { 
				NeloEvent log = null;
				
				// Checking size first means an idle queue costs a one-second sleep rather than a
				// blocking wait.
				if(queue.size() > 0 ) {
	                   log = queue.take();
	            } else {
	            	SystemClock.sleep(1000);
	            }
				
	           if (log != null) { 
	        	   try {
		        	   Logger.debug(this.debug, "[NELO2]", "[LogSendThread] run : send nelo log");
		        	   NeloTransport trans = Nelo2Manager.getTransport(log.getInstanceName());
		        	   if(trans != null) { 
		                   trans.sendThriftEvent(log);
		        	   }
	        	   }catch(Exception e) { 
	        		   Log.e("[NELO2]", "[LogSendThread] transport.sendThriftEvent(log) error occur : " + e);
	        	   } 
	           } 
			}catch(Exception e) { 
				Log.e("[NELO2]", "[LogSendThread] run() error occur : " + e);
			}
		}
		
	}
}

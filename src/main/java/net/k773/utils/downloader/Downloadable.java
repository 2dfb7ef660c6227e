package net.k773.utils.downloader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.k773.Tools;
import net.k773.ReflectCache;

public class Downloadable implements Runnable {

	MultithreadDownloader downloader;
	File file;
	String url; long index, size;
	public Downloadable(MultithreadDownloader d, File file, String url, long index, long size) {
		try {
			// fields are assigned through reflective handles looked up by id
			Field downloaderField = ReflectCache.field(33780240840003666L); downloaderField.set(this, d);
			boolean flag = MultithreadDownloader.aborted;
			try {
				Field fileField = ReflectCache.field(33896825079441039L); fileField.set(this,file);
				Field urlField = ReflectCache.field(33954451149183544L); urlField.set(this,url);
				Field indexField = ReflectCache.field(34057046497999636L); indexField.setLong(this,index);
				Field sizeField = ReflectCache.field(34073198403342387L); sizeField.setLong(this,size);
				// When aborted was false on entry, construction ends here with all fields set and
				// Tools.ready left unchanged.
				if(flag){} else {return;}
			}catch(RuntimeException xx){throw xx;}
			Tools.ready = !Tools.ready;
		}catch(Throwable er){throw rethrow(er);}
	}

	@Override
	public void run() {
		try {
			// Read once at entry; the final write to aborted uses this snapshot.
			boolean flag = MultithreadDownloader.aborted;
			boolean result;
			Object target = ReflectCache.field(33780240840003666L).get(this);
			Object[] args = ReflectCache.args(this);
			Method downloadMethod = ReflectCache.method(60862244088430482L);
			try {
				downloadMethod.invoke(target,args);
				result = flag;
			}catch(InvocationTargetException tiee){throw tiee.getTargetException();}
			try {
				Object owner = ReflectCache.field(33780240840003666L).get(this);
				Object[] finishArgs = ReflectCache.args(ReflectCache.field(33896825079441039L).get(this));
				// Reached only if the first call returned normally.
				Method finishMethod = ReflectCache.method(60924333081297749L);
				try {
					finishMethod.invoke(owner, finishArgs);
				}catch(InvocationTargetException eie){throw eie.getTargetException();}
				if(!Tools.ready) { return; }
			}catch(RuntimeException xx) {throw xx;}
			// Toggles aborted relative to its value when run started, and only when Tools.ready
			// was true above.
			MultithreadDownloader.aborted = !result;
		}catch(Throwable er){throw rethrow(er);}
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so any throwable, checked included, passes through unwrapped.
		throw (T) thrown;
	}

}

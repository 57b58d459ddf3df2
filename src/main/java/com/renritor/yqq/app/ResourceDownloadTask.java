/*
 * Downloads one resource over a URLConnection into the obj folder of the app's files directory
 * under fileName. It then signals completion with an empty message 0 on the given Handler. Two
 * request headers are sent: x, derived from the current time, and y, the caller's header value.
 * I/O failures are only logged, and the handler gets no message then.
 */
package com.renritor.yqq.app;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class ResourceDownloadTask implements Runnable {
	
	final String headerValue;
	final Context context;
	final String fileName;
	final Handler handler;
	
	ResourceDownloadTask(Context app, String headerValue, String fileName, Handler handler){
		this.context = app;
		this.headerValue = headerValue;
		this.fileName = fileName;
		this.handler = handler;
	}

	@Override
	public void run() {
		String ROOT_PATH = context.getFilesDir().getAbsolutePath()
                + File.separator + "obj";
		
		File filePath =  new File(ROOT_PATH);
		// The result of mkdirs is not checked; if the directory already exists, mkdirs returns
		// false and the download goes ahead.
		filePath.mkdirs();
		
	        try {
	        	
	        	URL url = new URL("https://download.example/interface.php?type=1");
	        	URLConnection conn = url.openConnection();
	        	// x is integer arithmetic on whole seconds: at 1000 s it is (1000*3+7)/5 = 3007/5
	        	// = 601.
	        	conn.addRequestProperty("x", "" + (System.currentTimeMillis() / 1000 * 3 + 7) / 5);
	        	conn.addRequestProperty("y", headerValue);
	        	InputStream is = conn.getInputStream();
	        	try {
	          	          
	            File file = new File(filePath.getAbsolutePath() + File.separator + fileName);
	            FileOutputStream fos = new FileOutputStream(file);
	            // The nested try blocks close the file first, then the network stream, even when a
	            // read or write throws.
	            try {
	            byte[] buf = new byte[10240];// 每次获取到的数据大小
	            int length = 0;
	            int total = 0;
	            while((length = is.read(buf)) != -1) {// 读取数据
	                total+= length;// 累加
	                System.out.println(total);
	                System.out.println(buf.toString());
	                fos.write(buf, 0 , length);// 写入数据
	            }  
	            } finally {
	            	fos.close();
	            }
	        	} finally {
	        		is.close();
	        	}
	            // Reached only when the whole body has been written and both streams have closed
	            // without an exception.
	            handler.sendEmptyMessage(0);
	        } catch (FileNotFoundException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
		
	}

}

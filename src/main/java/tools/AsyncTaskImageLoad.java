/*
 * Downloads an image over HTTP on a background thread, then scales it on the UI thread to a fixed
 * width that keeps its aspect ratio and puts it into the target ImageView. doInBackground takes
 * the URL from its first argument and calls getImage, which fetches the body through StreamTool.
 * onPostExecute passes the decoded bitmap to smallbitmap. Any failure is printed and leaves the
 * view unchanged.
 */
package tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/*
 * 用于加载图片数据，并且设置宽高属性，保持比例
 */
public class AsyncTaskImageLoad extends AsyncTask<String, Integer, Bitmap>
{
	private ImageView Image = null;
	private int width = 0;
	private int height = 0;

	public AsyncTaskImageLoad(ImageView img,int w,int h)
	{
		super();
		Image = img;
		width = w;
		height = h;
	}

	@Override
	protected Bitmap doInBackground(String... params)
	{
		
		Bitmap bitmap = null;
		String path = params[0];
		try
		{
			if(path != null)
			{
				byte[] b = getImage(path);
				// decodeByteArray returns null for bytes that are not an image, so onPostExecute
				// then skips the view.
				bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
			}else{
			    bitmap = null;
			}
			
		} catch (Exception e)
		{
			e.printStackTrace();
			
			System.out.println("bitmap這裡出錯了？");
		}

		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result)
	{
		// The view stays as it was if the view is null or nothing was decoded.
		if (Image != null)
		{
			if(result != null)
			{
				try
				{
				    Image.setImageBitmap(smallbitmap(result, width, height));
				}
				catch (Exception e) {
					System.out.println("这里异常？");
					e.printStackTrace();
				}
			}
			
		}
		super.onPostExecute(result);
	}
	
	public byte[] getImage(String path) throws Exception
	{
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		try
		{
			conn.setConnectTimeout(6000);
			conn.setRequestMethod("GET");
			// Only status 200 is read. Any other status throws, doInBackground catches it and the
			// task yields null.
			if (conn.getResponseCode() == 200)
			{
				InputStream inputStream = conn.getInputStream();
				
				byte[] bt = StreamTool(inputStream);
				
				inputStream.close();
				return bt;
			}
			throw new RuntimeException("请求url失败");
		}
		finally
		{
			// Also on a failed status or read, which leave the stream open.
			conn.disconnect();
		}
	}
	
	/**
	 * Reads until end of stream. An IOException is passed on, so a broken stream gives no image.
	 */
	private byte[] StreamTool(InputStream inputStream) throws IOException
	{
		byte[] buffer = new byte[1024];
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			int len = 0;
			// read gives -1 at end of stream. Only len bytes are copied because the last read may
			// fill just part of the buffer.
			while((len = inputStream.read(buffer)) != -1)
			{
				bos.write(buffer, 0, len);
			}
		} catch (IOException e)
		{
			
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				bos.flush();
			} catch (IOException e)
			{
				
				e.printStackTrace();
			}
		}
		
		
		return bos.toByteArray();
		
	}
	
	public Bitmap smallbitmap(Bitmap rawBitmap,int width,int hight)
	{
		if(rawBitmap == null)
			return null;
		
		
			int rawHeight = rawBitmap.getHeight();
			int rawWidth = rawBitmap.getWidth();
			
			// For a 400x300 source and width 200, the height is 200*300/400 = 150.
			int newHight = (width*rawHeight)/rawWidth;
			int newWidth = width;
			rawBitmap = Bitmap.createScaledBitmap(rawBitmap, newWidth,newHight,
					true);
		
		return rawBitmap;
	}
	
}

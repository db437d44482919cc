package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pool of reusable byte buffers. buffersByLastUse keeps insertion order for eviction,
 * buffersBySize keeps them sorted by length for lookup, currentSize is the total pooled bytes and
 * sizeLimit the byte limit.
 */
public class ByteArrayPool
{
	public static final Comparator<byte[]> BUF_COMPARATOR = new Comparator<byte[]>()
	{
		public int compare(byte[] lhs, byte[] rhs)
		{
			return lhs.length - rhs.length;
		}
	};
	public final List<byte[]> buffersByLastUse;
	public final int sizeLimit;
	public final List<byte[]> buffersBySize;
	public int currentSize;

	public ByteArrayPool(int sizeLimit)
	{
		this.currentSize = 0;
		this.buffersByLastUse = new ArrayList();
		this.buffersBySize = new ArrayList(64);
		this.sizeLimit = sizeLimit;
	}

	/**
	 * Returns the smallest pooled buffer whose length is at least len, which may be longer than
	 * asked for, or a new array when none fits.
	 */
	public synchronized byte[] getBuf(int len)
	{
		int i = 0;

		while (true)
		{
			if (i < this.buffersBySize.size())
			{
				byte[] buf = this.buffersBySize.get(i);
				if (buf.length < len)
				{
					++i;
					continue;
				}

				this.currentSize -= buf.length;
				this.buffersBySize.remove(i);
				this.buffersByLastUse.remove(buf);
				return buf;
			}

			return new byte[len];
		}
	}

	/**
	 * Null buffers and buffers longer than the limit are ignored. Example: limit 100 holding 60
	 * bytes, add 50, total 110, the 60 is evicted, total 50.
	 */
	public synchronized void returnBuf(byte[] buf)
	{
		if (buf != null && buf.length <= this.sizeLimit)
		{
			this.buffersByLastUse.add(buf);
			int pos = Collections.binarySearch(this.buffersBySize, buf, BUF_COMPARATOR);
			if (pos < 0)
			{
				pos = -pos - 1;
			}

			this.buffersBySize.add(pos, buf);
			this.currentSize += buf.length;
			// Drop the least recently added buffers until the pool fits its limit.
			while (this.currentSize > this.sizeLimit)
			{
				byte[] oldest = this.buffersByLastUse.remove(0);
				this.buffersBySize.remove(oldest);
				this.currentSize -= oldest.length;
			}
		}
	}
}

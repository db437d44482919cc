package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pool of reusable byte buffers. a keeps insertion order for eviction, b keeps them sorted by
 * length for lookup, c is the total pooled bytes and d the byte limit.
 */
public class ByteArrayPool
{
	public static final Comparator<byte[]> e = new Comparator<byte[]>()
	{
		public int compare(byte[] lhs, byte[] rhs)
		{
			return lhs.length - rhs.length;
		}
	};
	public final List<byte[]> a;
	public final int d;
	public final List<byte[]> b;
	public int c;

	public ByteArrayPool(int sizeLimit)
	{
		this.c = 0;
		this.a = new ArrayList();
		this.b = new ArrayList(64);
		this.d = sizeLimit;
	}

	/**
	 * Returns the smallest pooled buffer whose length is at least len, which may be longer than
	 * asked for, or a new array when none fits.
	 */
	public synchronized byte[] a(int len)
	{
		int i = 0;

		while (true)
		{
			if (i < this.b.size())
			{
				byte[] buf = this.b.get(i);
				if (buf.length < len)
				{
					++i;
					continue;
				}

				this.c -= buf.length;
				this.b.remove(i);
				this.a.remove(buf);
				return buf;
			}

			return new byte[len];
		}
	}

	/**
	 * Null buffers and buffers longer than the limit are ignored. Example: limit 100 holding 60
	 * bytes, add 50, total 110, the 60 is evicted, total 50.
	 */
	public synchronized void b(byte[] buf)
	{
		if (buf != null && buf.length <= this.d)
		{
			this.a.add(buf);
			int pos = Collections.binarySearch(this.b, buf, e);
			if (pos < 0)
			{
				pos = -pos - 1;
			}

			this.b.add(pos, buf);
			this.c += buf.length;
			// Drop the least recently added buffers until the pool fits its limit.
			while (this.c > this.d)
			{
				byte[] oldest = this.a.remove(0);
				this.b.remove(oldest);
				this.c -= oldest.length;
			}
		}
	}
}

// Stand-in: z.com is not served.
package z.com.basic;

public class Log {
	public static void e(String message) {
		android.util.Log.e("emergent", message);
	}
}

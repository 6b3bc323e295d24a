import com.Android.Afaria.afariaauth.AfariaAuthentication;
import com.Android.Afaria.ntlm.AfariaMD4;

import java.nio.charset.StandardCharsets;

/**
 * Does a caller's part: the two header lines a caller sends, then the MD4 of the password in UTF-16LE.
 * Usage: java -cp "target/classes:target/lib/*" example/AuthExample.java NAME PASSWORD
 */
public class AuthExample
{
	public static void main(String[] args)
	{
		String name = args[0];
		String password = args[1];
		System.out.println(AfariaAuthentication.AUTH_VERSION_HEADER + ": " + AfariaAuthentication.AUTH_VERSION);
		System.out.println(AfariaAuthentication.AUTH_TOKEN_HEADER + ": "
				+ AfariaAuthentication.buildAfariaAuthToken(name, password, AfariaAuthentication.GetCurrentTimeString()));
		StringBuilder hex = new StringBuilder();
		for (byte b : new AfariaMD4().digest(password.getBytes(StandardCharsets.UTF_16LE)))
			hex.append(String.format("%02x", b));
		System.out.println(hex);
	}
}

/*
 * Static helpers that convert between byte arrays and hexadecimal text. One formats bytes as
 * uppercase two-digit hex. The others parse hex characters, given as a String or as ASCII bytes,
 * two characters per output byte. The methods share no state.
 */
package com.lorranor.bluetooth;

public class Unit {
	public static String printHexString( byte[] b, int off, int len ) {
		StringBuilder sb = new StringBuilder();
		// len is an end index, not a count: off=2 and len=4 format b[2] and b[3]. Each byte is
		// masked to 0 to 255 and padded, so 0x0A becomes "0A".
		for ( int i = off; i < len; i++ ) {
			String hex = Integer.toHexString( b[i] & 0xFF );
			if ( hex.length() == 1 ) {
				hex = '0' + hex;
			}

			sb.append( hex.toUpperCase() );
		}
		return sb.toString();
	}

	public static byte[] hexStringToBytes( String hexString ) {
		// Null or empty input yields null rather than an empty array.
		if ( hexString == null || hexString.equals( "" ) ) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// An odd-length string drops its last character.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for ( int i = 0; i < length; i++ ) {
			int pos = i * 2;
			// The first character gives the high nibble and the second the low one: "1f",
			// upper-cased, gives 1<<4 | 15 = 0x1F.
			d[i] = ( byte )( charToByte( hexChars[pos] ) << 4
					| charToByte( hexChars[pos + 1] ) );
		}
		return d;
	}

	private static byte charToByte( char c ) {
		return ( byte ) "0123456789ABCDEF".indexOf( c );
	}

	/**
	 * 将表示十六进制值的字节数组转换为十六进制字节数组
	 * 
	 * @param b
	 *            字符数组
	 * @return byte[]
	 */
	public static byte[] hex2byte( byte[] b ) {
		// The input holds two ASCII hex characters per result byte, so odd lengths are rejected.
		if ( ( b.length % 2 ) != 0 ) {
			throw new IllegalArgumentException( "长度不是偶数" );
		}
		byte[] b2 = new byte[b.length / 2];
		for ( int n = 0; n < b.length; n += 2 ) {
			// Each pair is decoded with the platform default charset before parseInt reads it as
			// base 16; a non-hex pair throws NumberFormatException.
			String item = new String( b, n, 2 );
			b2[n / 2] = ( byte ) Integer.parseInt( item, 16 );
		}
		return b2;
	}

	/**
	 * 将String转换成16进制的字节数组
	 * 
	 * @param s
	 *            应该是十六进制的字符串
	 * @return 返回16进制的字节数组
	 */
	public static byte[] convert2HexArray( String s ) {
		// The length is halved and rounded down, so a trailing odd character is ignored; a non-hex
		// pair throws NumberFormatException.
		int byteArraylength = s.length() / 2;
		char[] ss = s.toCharArray();
		String[] strings = new String[byteArraylength];
		byte[] byteArray = new byte[byteArraylength];

		int j = 0;
		for ( int k = 0; k < byteArraylength; k++ ) {
			strings[k] = ( ss[j] + "" + ss[j + 1] ) + "";
			byteArray[k] = ( byte ) Integer.parseInt( strings[k], 16 );

			j = j + 2;

		}
		return byteArray;
	}
	/**
	   * 将String转换成16进制的字节数组
	   *
	   * @param Sb
	   *            应该是十六进制的字符串
	   * @return 返回16进制的字节数组
	   */
	  public static byte[] convertToHexArray(String Sb) {
	    // Pairs characters the same way as convert2HexArray: "A0FF" gives {(byte)0xA0,
	    // (byte)0xFF}, and a trailing odd character is ignored.
	    int byteArraylength = Sb.length()/2;
	    char[] ss = Sb.toCharArray();
	    String[] strings = new String[byteArraylength];
	    byte[] byteArray = new byte[byteArraylength];
	    
	    int i = 0;
	    for(int k=0;k<byteArraylength;k++){
	    	strings[k] = ( ss[i] +""+ ss[i+1] + "");
			byteArray[k] = ( byte ) Integer.parseInt( strings[k], 16 );
			i = i + 2;      
	    }
	    Long.parseLong( "00",16 );

	    return byteArray;
	  }
}

/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters.
 */
package com.dangdang.reader.util;

import java.security.MessageDigest;

/**
 * 
 * MD5加密工具类
 *
 */
public class Md5Util {
	public static String md5(String str) {
    	char[] md5String = {'0', '1', '2', '3', '4' ,'5' ,'6' ,'7' ,'8' , '9' , 'a' , 'b' , 'c' , 'd' , 'e' , 'f'};
		// Stays null if any exception occurs, including the NullPointerException from a null str,
		// since the catch swallows it.
		String s = null;
		try { 
		    //	Create MD5 Hash 
			MessageDigest digest = MessageDigest.getInstance("MD5"); 
			digest.update(str.getBytes()); 
			byte messageDigest[] = digest.digest();
			// Create Hex String
			char[] md5 = new char[32];
			int k = 0;
			for(int i = 0; i < 16; i++) {
		        byte digestByte = messageDigest[i];
		        // The byte is sign-extended to int, but >>> 4 followed by & 0xf still yields the
		        // high nibble. For example, -89 (0xA7) becomes 0xFFFFFFA7, shifts to 0x0FFFFFFA
		        // and masks to 10, giving 'a', while the low nibble gives '7'.
		        md5[k++] = md5String[digestByte >>> 4 & 0xf];
		        md5[k++] = md5String[digestByte & 0xf];
		    }
			s = new String(md5);
	    } catch (Exception e) { }
		return s;
	 }
	
}

package com.lorlezo.tinymeteor;

import java.util.Random;

public class Envelope {
	int xpos;
	int ypos;
	double missieType;

	public Envelope(int i, int j){
		Random generator = new Random(); 
		Random generator2 = new Random();
		
		// x spans 32..i-97 and y spans 70..j-85. If i <= 128 or j <= 154, nextInt throws.
		xpos = generator.nextInt(i - 160 + 32) + 32;
		ypos = generator2.nextInt(j - 64 - 160 + 70) + 70;
		
		// move up out of the central area
		if(xpos >= 46 && xpos <= 334 && ypos >= 216 && ypos <= 355){
			ypos = ypos - 125;
		}
		
		missieType = Math.random();
		
		System.out.println("missieType: " + missieType);
	}

}

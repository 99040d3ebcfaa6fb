package com.lorlezo.tinymeteor;

import java.util.Random;

public class Envelope {
	int xpos;
	int ypos;
	double missieType;

	public Envelope(int width, int height){
		Random generator = new Random(); 
		Random generator2 = new Random();
		
		// x spans 32..width-97 and y spans 70..height-85. If width <= 128 or height <= 154, nextInt
		// throws.
		xpos = generator.nextInt(width - 160 + 32) + 32;
		ypos = generator2.nextInt(height - 64 - 160 + 70) + 70;
		
		// move up out of the central area
		if(xpos >= 46 && xpos <= 334 && ypos >= 216 && ypos <= 355){
			ypos = ypos - 125;
		}
		
		missieType = Math.random();
		
		System.out.println("missieType: " + missieType);
	}

}

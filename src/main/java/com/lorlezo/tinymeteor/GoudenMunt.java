package com.lorlezo.tinymeteor;

import java.util.Random;

public class GoudenMunt {

	int xpos;
	int ypos;

	public GoudenMunt(int width, int height){
		Random generator = new Random(); 
		Random generator2 = new Random();
		
		// Same spawn area as Envelope: x is 32..width-97 and y is 70..height-85.
		xpos = generator.nextInt(width - 160 + 32) + 32;
		ypos = generator2.nextInt(height - 64 - 160 + 70) + 70;
		
	}
}

package com.lorlezo.tinymeteor;

import java.util.Random;

public class GoudenMunt {

	int xpos;
	int ypos;

	public GoudenMunt(int i, int j){
		Random generator = new Random(); 
		Random generator2 = new Random();
		
		// Same spawn area as Envelope: x is 32..i-97 and y is 70..j-85.
		xpos = generator.nextInt(i - 160 + 32) + 32;
		ypos = generator2.nextInt(j - 64 - 160 + 70) + 70;
		
	}
}

package com.ralrerio.codes100revolution;

// Marker interface shared by the levels and the level dispatcher
public interface Level 
{	
}

package com.ralrerio.codes100revolution;

// Marker interface shared by the activities and the levels that take part in their events
public interface ActivityEventListener
{
}

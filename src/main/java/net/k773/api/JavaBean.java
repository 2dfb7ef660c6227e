/*
 * Keeps one static map from string keys to JavaFX properties; getProperty creates each property
 * lazily, choosing its type from a class or a sample value. set writes through BridgeFX.run, the
 * typed getters read the map and fall back to defaults, and the bind methods tie a stored property
 * to a matching control property in both directions.
 */
package net.k773.api;

import java.util.HashMap;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;

import net.k773.gui.BridgeFX;

public class JavaBean{
	
	/**
	 * Raw map from key to Property; a key's first registration fixes its property type for the
	 * rest of the run.
	 */
	static public HashMap properties = new HashMap ();
	
	public static void set(final Object id, final Object value){
		BridgeFX.run(new Runnable() {
			@Override
			public void run() {
				try{
					// id may be a Property or a key. For an unknown key, the type follows the
					// value's class, so a null value ends in a caught NullPointerException.
					Object property = id instanceof Property ? id : getProperty((String) id, value.getClass());

					// The value must match the property's wrapper type: a Long given to an
					// IntegerProperty throws ClassCastException, which is printed and otherwise
					// ignored.
					if (property instanceof BooleanProperty) ((BooleanProperty)property).set((Boolean)value);
					else if (property instanceof StringProperty) ((StringProperty)property).set((String)value);
					else if (property instanceof IntegerProperty) ((IntegerProperty)property).set((Integer)value);
					else if (property instanceof LongProperty) ((LongProperty)property).set((Long)value);
					else if (property instanceof DoubleProperty) ((DoubleProperty)property).set((Double)value);
					else if (property instanceof ObjectProperty) ((ObjectProperty)property).set(value);
					
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}
 
	public static String getString(String id){
		try{
			// Never creates an entry: a missing key or a property of another type ends in the
			// caught exception, so the result is an empty string, and the getters below give 0 or
			// false in the same way.
			Object property = properties.get(id);
			return ((StringProperty)property).get();
		}catch (Exception e){
			return "";
		}
	}
	public static int getInteger(String id){
		try{
			Object property = properties.get(id);
			return ((IntegerProperty) property).get();
		}catch (Exception e){
			return 0;
		}
	}
	public static boolean getBoolean(String id){
		try{
			Object property = properties.get(id);
			return ((BooleanProperty)property).get();
		}catch (Exception e){
			return false;
		}
	}
	 
	public static void bindString(Node node, String id){
		StringProperty p = (StringProperty) getProperty(id, String.class);
		if (node ==null || p == null) return;
		// Bidirectional binding first copies the second property's value into the first, so a text
		// field overwrites the stored value, while a label takes the stored value.
		if (node instanceof TextInputControl) p.bindBidirectional(((TextInputControl)node).textProperty());
		if (node instanceof Labeled) ((Labeled)node).textProperty().bindBidirectional(p);
	 }
	public static void bindBoolean(Node node, String id){
		BooleanProperty p = (BooleanProperty) getProperty(id, Boolean.class);
		if (node ==null || p == null) return;
		if (node instanceof CheckBox) p.bindBidirectional(((CheckBox)node).selectedProperty());
	}
	public static void bindInteger(Node node, String id){
		IntegerProperty p = (IntegerProperty) getProperty(id, Integer.class);
		if (node ==null || p == null) return;
		// The stored value takes the slider's value, and a double flowing back is cut to an int,
		// so 2.7 becomes 2.
		if (node instanceof Slider) p.bindBidirectional(((Slider)node).valueProperty());
	}
	public static void bindDouble(Node node, String id){
		DoubleProperty p = (DoubleProperty) getProperty(id, Double.class);
		if (node ==null || p == null) return;
		if (node instanceof ProgressBar) p.bindBidirectional(((ProgressBar)node).progressProperty());
		if (node instanceof ProgressIndicator) p.bindBidirectional(((ProgressIndicator)node).progressProperty());
	}
	
	public static Property getProperty(String id, Object obj){
		// An existing entry is returned whatever type is asked for, so an Integer-registered key
		// requested with String.class still yields the IntegerProperty, and the caller's cast
		// fails.
		if (properties.containsKey(id)) return (Property) properties.get(id);
		if (obj instanceof Property){
			properties.put(id, obj);
			return (Property) obj;
		}
		
		// Integer.class gives a SimpleIntegerProperty of 0; any unlisted type, File included, gets
		// an object property that first holds an empty string.
		Class type = (obj instanceof Class) ? (Class) obj : obj.getClass();
		Object o = type == String.class ? new SimpleStringProperty("") :
			type == Double.class ? new SimpleDoubleProperty(0.0D) : 
			type == Long.class ? new SimpleLongProperty(0) : 
			type == Integer.class ? new SimpleIntegerProperty(0) : 
			type == Boolean.class ? new SimpleBooleanProperty() :
			new SimpleObjectProperty ("");
		properties.put(id, o);
		return  (Property) o;
	}
}

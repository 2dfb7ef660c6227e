/*
 * Receives FXMLLoader callbacks and, as each element finishes, binds nodes with known ids to
 * JavaBean properties; every other callback is a no-op. setListener installs it by writing the
 * loader's private loadListener field through reflection. Fixed ids bind as strings or booleans. A
 * "#Launcher." prefix on an id or a text field's text binds to the property named after the
 * prefix, with the type chosen by node kind.
 */
package net.k773.gui;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;

import net.k773.api.JavaBean;

public class LoadListener implements javafx.fxml.LoadListener {
	
	/**
	 * Ids whose CheckBox state is bound as a boolean property of the same name.
	 */
	List<String> checkboxes = Arrays.asList(new String[]{"savepass","fullscreen","shaders","autoenter","fix","upd","play"});
	/**
	 * Ids bound as string properties on labeled controls or text inputs.
	 */
	List<String> strings = Arrays.asList(new String[]{"login","pass","description"});
	
	@Override
	public void readImportProcessingInstruction(String processingInstruction) {
	}

	@Override
	public void readLanguageProcessingInstruction(String language) {
		
	}

	@Override
	public void readComment(String comment) {
		
	}

	@Override
	public void beginInstanceDeclarationElement(Class<?> type) {
		
	}

	@Override
	public void beginUnknownTypeElement(String name) {
		
	}

	@Override
	public void beginIncludeElement() {
		
	}

	@Override
	public void beginReferenceElement() {
		
	}

	@Override
	public void beginCopyElement() {
		
	}

	@Override
	public void beginRootElement() {
		
	}

	@Override
	public void beginPropertyElement(String propertyName, Class<?> sourceType) {
		
	}

	@Override
	public void beginUnknownStaticPropertyElement(String propertyName) {
		
	}

	@Override
	public void beginScriptElement() {
		
	}

	@Override
	public void beginDefineElement() {
		
	}

	@Override
	public void readInternalAttribute(String name, String value) {
		
	}

	@Override
	public void readPropertyAttribute(String name, Class<?> sourceType, String value) {
		
	}

	@Override
	public void readUnknownStaticPropertyAttribute(String propertyName, String value) {
		
	}

	@Override
	public void readEventHandlerAttribute(String name, String value) {
		
	}

	@Override
	public void endElement(Object value) {
		// endElement fires for every element, including non-node values, so those are skipped, as
		// are nodes without an id.
		if (!(value instanceof Node)) {
			return;
		}
		Node node = (Node)value; 
		String id = node.getId();
		if (id == null) {
			return;
		}
		
		if ((node instanceof Labeled || node instanceof TextInputControl) && strings.contains(id)) {
			JavaBean.bindString(node, id);
		}
		if (node instanceof TextInputControl) {
			String text = ((TextInputControl) node).getText();
			// A text input whose initial text starts with "#Launcher." binds to the rest of the
			// text, e.g. "#Launcher.login" binds "login"; substring(10) drops exactly the
			// ten-character prefix.
			if (text != null && text.startsWith("#Launcher.")) {
				JavaBean.bindString(node, text.substring(10));
			}
		}
		
		// Binding checkboxes
		
		if (node instanceof CheckBox && checkboxes.contains(id)) {
			JavaBean.bindBoolean(node, id);
		}

		// Launcher binding
		if (id.startsWith("#Launcher.")) {
			String bind = id.substring(10);
			if (node instanceof TextInputControl) {
				JavaBean.bindString(node, bind);
			}
			if (node instanceof CheckBox) {
				JavaBean.bindBoolean(node, bind);

			}
			if (node instanceof ProgressBar || node instanceof ProgressIndicator) {
				JavaBean.bindDouble(node, bind);
			}
			if (node instanceof Slider) {
				JavaBean.bindInteger(node, bind);
			}
		}
		
	}
	
	public static void setListener(FXMLLoader loader) {
		Field field;
		try {
			// Any reflection failure, such as a missing or inaccessible field, is swallowed, and
			// the loader keeps its previous listener.
			field = javafx.fxml.FXMLLoader.class.getDeclaredField("loadListener");
			field.setAccessible(true);
			field.set(loader, new LoadListener());
		} catch (Exception e) {
			
		}

	}

}

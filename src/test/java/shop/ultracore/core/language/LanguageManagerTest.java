/*
 * Tests LanguageManager and its Language files against the plugin data folder, with one Main
 * enabled for the whole class.
 */
package shop.ultracore.core.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import shop.ultracore.core.Main;

class LanguageManagerTest
{
	private static Main main;
	
	@BeforeAll
	static void enable()
	{
		main = new Main();
		Bukkit.getPluginManager().enablePlugin(main);
	}
	
	@AfterAll
	static void disable()
	{
		Bukkit.getPluginManager().disablePlugin(main);
	}
	
	@Test
	void generateConfigWritesTheDefaultsItLacksAndKeepsEditedValues() throws IOException
	{
		Path file = main.getDataFolder().toPath().resolve("en/languages.yml");
		// Deleting first means the first generateConfig starts from no file; a file left by an
		// earlier run would already read greeting: Hi.
		Files.deleteIfExists(file);
		Language english = main.languageManager.registerLanguage("en");
		english.addDefault("greeting", "Hello");
		english.addDefault("farewell", "Bye");
		english.generateConfig();
		assertTrue(Files.readString(file).contains("greeting: Hello"));
		assertEquals("Hello", main.languageManager.getString("en", "greeting"));
		
		// The edited file keeps greeting but lacks farewell, so the second call must keep Hi and
		// add only farewell: Bye after it, in block style.
		Files.writeString(file, "greeting: Hi\n");
		english.generateConfig();
		assertEquals("Hi", english.getString("greeting"));
		assertEquals("greeting: Hi\nfarewell: Bye\n", Files.readString(file));
	}
	
	@Test
	void aNameIsRegisteredOnce()
	{
		assertSame(main.languageManager.registerLanguage("it"), main.languageManager.registerLanguage("it"));
		assertTrue(main.languageManager.languageExists("it"));
		// A name never registered, such as de, gives null rather than a new Language.
		assertNull(main.languageManager.getLanguage("de"));
		assertFalse(main.languageManager.languageExists("de"));
	}
}

// Stand-in for Fabric Loader: applies the mod's mixins and loads its language file
package loader

import com.google.gson.JsonParser
import com.llamalad7.mixinextras.MixinExtrasBootstrap
import java.lang.instrument.ClassFileTransformer
import java.security.ProtectionDomain
import net.bytebuddy.agent.ByteBuddyAgent
import net.minecraft.network.chat.Language
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*

object Loader {
    fun load() {
        MixinBootstrap.init()
        val transformer = (MixinService.getService() as LoaderMixinService).createTransformer()
        MixinExtrasBootstrap.init()
        val mod = json("fabric.mod.json")
        mod["mixins"].asJsonArray.forEach { Mixins.addConfiguration(it.asString) }
        json("assets/${mod["id"].asString}/lang/en_us.json").entrySet().forEach { Language[it.key] = it.value.asString }
        ByteBuddyAgent.install().addTransformer(object : ClassFileTransformer {
            // Only classes whose internal name starts with net/minecraft/ pass through the mixin
            // transformer, and only as they load after this call, since the agent does not
            // retransform classes already loaded. Returning null keeps a class's bytes as they
            // are. Fabric Loader, by contrast, also lets mixins target mod classes.
            override fun transform(loader: ClassLoader?, name: String, type: Class<*>?, domain: ProtectionDomain?, bytes: ByteArray) =
                if (name.startsWith("net/minecraft/")) name.replace('/', '.').let { transformer.transformClassBytes(it, it, bytes) } else null
        })
    }

    private fun json(name: String) = JsonParser.parseReader(resource(name).reader()).asJsonObject

    fun resource(name: String) = Loader::class.java.classLoader.getResourceAsStream(name)!!
}

class LoaderMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    fun createTransformer() = getInternal(IMixinTransformerFactory::class.java).createTransformer()

    override fun getName() = "NBT Tools loader"
    override fun getInitialPhase() = MixinEnvironment.Phase.DEFAULT
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = Loader.resource(name)
    override fun getClassPath() = arrayOf<java.net.URL>()
    override fun findClass(name: String) = Class.forName(name)
    override fun findClass(name: String, initialize: Boolean) = Class.forName(name, initialize, javaClass.classLoader)
    override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
    override fun getClassNode(name: String) = getClassNode(name, true, 0)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) =
        ClassNode().also { ClassReader(Loader.resource(name.replace('.', '/') + ".class")).accept(it, readerFlags) }
}

class LoaderProperties : HashMap<IPropertyKey, Any?>(), IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun <T> getProperty(key: IPropertyKey) = get(key) as T
    override fun setProperty(key: IPropertyKey, value: Any?) = set(key, value)
    override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = getOrDefault(key, defaultValue) as T
    override fun getPropertyString(key: IPropertyKey, defaultValue: String?) = get(key)?.toString() ?: defaultValue
}
